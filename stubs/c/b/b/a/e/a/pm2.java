package c.b.b.a.e.a;

/** Stand-in for the ad SDK: an ad size. */
public class pm2 {
    public static pm2 d() {
        return new pm2();
    }
}
