// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package b.o;

import android.util.Log;

/** Its log and null-check helpers. */
public class a_2 {
    public static void C2(String message) {
        Log.i("Ads", message);
    }

    public static void l2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void q2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void w2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void j(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
