package c.b.b.a.c;

/** Stand-in for the ad SDK: a wrapper that hands an object to the SDK. */
public class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
