// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

/** An ad loader's orientation setting. */
public class zm2 {
    public final int a;

    public zm2(int a) {
        this.a = a;
    }
}
