// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.a;

/** A native ad's video controller. b_4 is the video, null when the ad has none. */
public class u {
    public final Object a = new Object();
    public Object b_4;
    public a_2 c;

    public void a(a_2 callbacks) {
        synchronized (a) {
            c = callbacks;
        }
    }

    /** Hears the video's events; a() is its end. */
    public abstract static class a_2 {
        public void a() {
        }
    }
}
