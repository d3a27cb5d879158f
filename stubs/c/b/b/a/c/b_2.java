// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.c;

/** A wrapper that hands an object to the SDK. */
public class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
