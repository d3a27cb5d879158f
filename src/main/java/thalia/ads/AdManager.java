/*
 * One shared object loads ads and hands them out to screens. prepareAds starts the interstitial
 * and native loads. showInterstitial gives the loaded interstitial away once and requests another
 * when it closes. createBannerAd reports its load result to a listener. When adsOn is false, no
 * load starts and no banner is made.
 */
package thalia.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import c.b.b.a.a.AdLoadListener;
import c.b.b.a.a.FullScreenAd;
import c.b.b.a.a.i;
import c.b.b.a.a.y.k;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tpc.ice.fire.wolf.wallpaper.R;

/**
 * One ad manager for every screen. MainScreen sets it up and drops it again in onDestroy, so
 * getInstance() after that makes a new one.
 */
public class AdManager {
    public static AdManager instance;
    public static boolean showOnResume;
    public String testDeviceId;
    public Activity activity;
    public Context context;
    public NativeAdListener listener;
    /**
     * Setting this to false before any load turns off interstitial, native and banner requests
     * alike.
     */
    public boolean adsOn = true;
    public FullScreenAd interstitial;
    // Kept by AppOpenLoadCallback until the start-up wait ends.
    public FullScreenAd appOpenAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void log(String message) {
        Log.v("THALIA_AD_MANAGER", message);
    }

    /**
     * Loads the interstitial, and the native ad that MainScreen fills through the listener and
     * shows in relativeNativeSmall.
     */
    public void prepareAds(final Activity activity) {
        // This call comes before the adsOn check because loadInterstitials performs that check
        // itself.
        loadInterstitials();
        if (!adsOn) {
            return;
        }
        AdLoadListener.request(new AdLoadListener<k>() {
            @Override
            public void onAdLoaded(k ad) {
                // The holder and listener are read only when the native ad arrives. The activity
                // must still have relativeNativeSmall in its layout and listener must be set by
                // then, or this throws.
                RelativeLayout holder = activity.findViewById(R.id.relativeNativeSmall);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.native_ad, holder, false);
                listener.populateNativeAd(ad, adView);
                // Clearing the holder first means a second native ad replaces the first instead of
                // stacking beside it.
                holder.removeAllViews();
                holder.addView(adView);
                holder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                log("native ad failed to load: " + errorCode);
            }
        });
    }

    public void loadInterstitials() {
        // While a loaded ad is waiting, another call requests nothing.
        if (!adsOn || interstitial != null) {
            return;
        }
        AdLoadListener.request(new AdLoadListener<FullScreenAd>() {
            @Override
            public void onAdLoaded(FullScreenAd ad) {
                interstitial = ad;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                log("interstitial failed to load: " + errorCode);
            }
        });
    }

    /**
     * Shows the loaded interstitial over the screen that asks; its close is reported as
     * onInterstitialClosed(id). False when none is loaded, so the screen goes on at once.
     */
    public boolean showInterstitial(final int id, final InterstitialCloseListener closeListener) {
        if (interstitial == null) {
            return false;
        }
        // The field is cleared before showing, so a second call while the ad is up returns false
        // instead of showing the same ad twice.
        FullScreenAd ad = interstitial;
        interstitial = null;
        ad.closeListener = new FullScreenAd.CloseListener() {
            @Override
            public void onAdClosed() {
                closeListener.onInterstitialClosed(id);
                // The screen hears about the close before a new interstitial is requested.
                loadInterstitials();
            }
        };
        // The close listener is also the activity the ad appears over, so it must be an Activity
        // or the cast throws.
        ad.show((Activity) closeListener);
        return true;
    }

    /** The banner view, its load result reported through onBannerLoaded; null when ads are off. */
    public i createBannerAd(Activity activity, final BannerAdListener bannerListener) {
        if (!adsOn) {
            return null;
        }
        // The object is returned before its load finishes. bannerListener hears the outcome later,
        // true or false.
        i banner = new i(activity);
        AdLoadListener.request(new AdLoadListener<i>() {
            @Override
            public void onAdLoaded(i ad) {
                bannerListener.onBannerLoaded(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                log("banner failed to load: " + errorCode);
                bannerListener.onBannerLoaded(false);
            }
        });
        return banner;
    }

    public interface InterstitialCloseListener {
        void onInterstitialClosed(int id);
    }

    public interface BannerAdListener {
        void onBannerLoaded(boolean loaded);
    }

    public interface NativeAdListener {
        void populateNativeAd(k nativeAd, UnifiedNativeAdView adView);
    }
}
