// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

/** A feature flag and its value. */
public class e0<T> {
    public final T a;

    public e0(T a) {
        this.a = a;
    }
}
