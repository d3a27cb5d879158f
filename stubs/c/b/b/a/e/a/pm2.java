// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

/** An ad size. */
public class pm2 {
    public static pm2 d() {
        return new pm2();
    }
}
