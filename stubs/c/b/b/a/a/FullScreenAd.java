package c.b.b.a.a;

import android.app.Activity;

/** Stand-in for the ad SDK: a loaded interstitial or app-open ad, which the stand-in never fills. */
public abstract class FullScreenAd {
    public CloseListener closeListener;

    /** Shows the ad over the activity; closeListener hears when the user closes it. */
    public abstract void show(Activity activity);

    public interface CloseListener {
        void onAdClosed();
    }
}
