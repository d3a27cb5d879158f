// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.a;

import android.app.Activity;

/** A loaded interstitial or app-open ad, which the stand-in never fills. */
public abstract class FullScreenAd {
    public CloseListener closeListener;

    /** Shows the ad over the activity; closeListener hears when the user closes it. */
    public abstract void show(Activity activity);

    public interface CloseListener {
        void onAdClosed();
    }
}
