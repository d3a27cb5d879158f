package c.b.b.a.e.a;

import android.content.Context;

/** Stand-in for the ad SDK: the mediation set-up, which has nothing to set up here. */
public class cb {
    public static cb a;

    public void a(Context context, Object options) {
    }
}
