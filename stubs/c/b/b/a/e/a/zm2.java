package c.b.b.a.e.a;

/** Stand-in for the ad SDK: an ad loader's orientation setting. */
public class zm2 {
    public final int a;

    public zm2(int a) {
        this.a = a;
    }
}
