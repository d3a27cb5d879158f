package c.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK: the main-looper handler that results are posted to. */
public class gm {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
