// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Initialisation. e is set while it runs, f once it is done; b_4 holds the
 * listeners that wait for it. */
public class iq2 {
    public static iq2 instance;
    public final Object c_4 = new Object();
    public final List<Listener> b_4 = new ArrayList<>();
    public final Object h = new Object();
    public boolean e;
    public boolean f;
    public bp2 d;
    public jq2 i;

    public static iq2 e() {
        if (instance == null) {
            instance = new iq2();
        }
        return instance;
    }

    /** The initialisation status. */
    public String a() {
        return f ? "READY" : "NOT_READY";
    }

    /** The SDK version. */
    public String b() {
        // This stub returns a fixed string, whereas the SDK reports its own version.
        return "stand-in-1";
    }

    public void d(Context context) {
        if (d == null) {
            d = new bp2();
        }
    }

    /** Hears that initialisation is done and tells the waiting listeners. */
    public class a_2 {
        public a_2(Object unused) {
        }

        public void a() {
            List<Listener> listeners;
            synchronized (c_4) {
                e = false;
                f = true;
                listeners = new ArrayList<>(b_4);
                b_4.clear();
            }
            for (Listener listener : listeners) {
                listener.a(iq2.this.a());
            }
        }
    }

    public interface Listener {
        void a(String status);
    }
}
