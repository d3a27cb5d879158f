// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import android.content.Context;

/** The feature flags. a3 (initialisation available) is on. */
public class o0 {
    public static final e0<Boolean> a3 = new e0<>(true);

    public static void a(Context context) {
    }

    public <T> T a(e0<T> flag) {
        return flag.a;
    }
}
