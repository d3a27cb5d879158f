// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

/** Tells a listener the initialisation status. */
public class kq2 implements Runnable {
    public final iq2 a;
    public final iq2.Listener b;

    public kq2(iq2 a, iq2.Listener b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        b.a(a.a());
    }
}
