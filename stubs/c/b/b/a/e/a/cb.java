// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import android.content.Context;

/** The mediation set-up, which has nothing to set up here. */
public class cb {
    public static cb a;

    public void a(Context context, Object options) {
    }
}
