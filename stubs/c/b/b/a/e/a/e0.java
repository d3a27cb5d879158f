package c.b.b.a.e.a;

/** Stand-in for the ad SDK: a feature flag and its value. */
public class e0<T> {
    public final T a;

    public e0(T a) {
        this.a = a;
    }
}
