// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

/** The main-looper handler that results are posted to. */
public class gm {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
