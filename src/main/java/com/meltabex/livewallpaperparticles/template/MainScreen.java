/*
 * Main menu screen: its two buttons open the predefined and customise wallpaper screens, and it
 * sets up the shared AdManager singleton around itself. onCreate gives the singleton this
 * activity, the application context and the stored ADS_ON switch, then starts the ads settings
 * setup. It requests an app-open ad when an id is configured, prepares the other ads, and starts a
 * ten-second countdown shown behind a loading overlay. An interstitial close either finishes the
 * screen (Exit id) or removes the overlay and cancels the countdown. onPause and onResume freeze
 * and restart that countdown from its remaining time, and onDestroy clears the singleton's
 * references.
 */
package com.meltabex.livewallpaperparticles.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.o.a_2;

import c.b.b.a.a.u;
import c.b.b.a.a.y.k;
import c.b.b.a.c.b_2;
import c.b.b.a.e.a.an2;
import c.b.b.a.e.a.bp2;
import c.b.b.a.e.a.bq2;
import c.b.b.a.e.a.cb;
import c.b.b.a.e.a.e0;
import c.b.b.a.e.a.eq2;
import c.b.b.a.e.a.gm;
import c.b.b.a.e.a.hn2;
import c.b.b.a.e.a.hq2;
import c.b.b.a.e.a.ib;
import c.b.b.a.e.a.iq2;
import c.b.b.a.e.a.jq2;
import c.b.b.a.e.a.ko2;
import c.b.b.a.e.a.kq2;
import c.b.b.a.e.a.l5;
import c.b.b.a.e.a.nm2;
import c.b.b.a.e.a.o0;
import c.b.b.a.e.a.oi2;
import c.b.b.a.e.a.pm2;
import c.b.b.a.e.a.qn2;
import c.b.b.a.e.a.zm2;
import com.ads.manager.core.AdCountdown;
import thalia.ads.AdManager;
import com.ads.manager.core.AdTimer;
import com.ads.manager.core.AppOpenCallback;
import com.ads.manager.core.AppOpenLoadCallback;
import com.ads.manager.core.InitializationListener;
import com.ads.manager.core.MoreAppsListener;
import com.ads.manager.core.PrivacyPolicyListener;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tpc.ice.fire.wolf.wallpaper.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Objects;

public class MainScreen extends Activity implements View.OnClickListener, AdManager.InterstitialCloseListener, AdManager.NativeAdListener {

    public Button predefinedButton, customizeButton;
    public Typeface typeface;
    /**
     * Static, so its value outlives this activity instance; onCreate sets it true, a non-Exit
     * interstitial close sets it false, and in this class it is read only for logging in onResume.
     */
    public static boolean showAppStart = true;
    public RelativeLayout nativeAdHolder;
    public RelativeLayout loadingHolder;
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * The running countdown, or null once an interstitial close has cancelled it; onPause and
     * onResume skip all timer work while it is null.
     */
    public AdTimer adTimer = null;
    /**
     * Set only in onPause, so the first onResume after onCreate does not post a second tick for a
     * countdown that onCreate already started.
     */
    public boolean resumeCounter = false;
    /**
     * Destroyed in onDestroy when it is non-null.
     */
    public k nativeAd = null;

    @Override
    public void onInterstitialClosed(int adID) {
        // Closing the interstitial shown with the Exit id ends the screen; any other id means the
        // start ad is over, so the overlay goes away and the countdown is stopped.
        if (adID == getResources().getInteger(R.integer.Exit))
            finish();
        else {
            loadingIndicator.hide();
            showAppStart = false;
            loadingHolder.setVisibility(View.GONE);
            if (adTimer != null) {
                // cancel the countdown
                adTimer.handler.removeMessages(1);
                adTimer.cancelled = true;
                adTimer = null;
            }
        }
    }

    /**
     * Populates the native ad view with the assets of the given ad.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    public final void populateNativeAd(k nativeAd, UnifiedNativeAdView adView) {
        u vc = nativeAd.a();

        vc.a(new u.a_2() {
            @Override
            public void a() {
            }
        });

        MediaView mediaView = adView.findViewById(R.id.mediaView);
        ImageView mainImage = adView.findViewById(R.id.imgMainImage);

        // Show the media view when the ad has a video, otherwise a static image.
        boolean hasVideo;
        // The field read under this lock decides the layout: non-null selects the media view path,
        // null selects the static image path, and the unused view is hidden.
        synchronized (vc.a) {
            hasVideo = vc.b_4 != null;
        }
        if (hasVideo) {
            adView.setMediaView(mediaView);
            mainImage.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImage);
            mediaView.setVisibility(View.GONE);

            try {
                // Takes the first entry of the ad's image list; any failure, such as an empty
                // list, is only printed and leaves the image view without a drawable.
                mainImage.setImageDrawable(((l5) nativeAd).b_4.get(0).a());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The three views must be registered before the text steps below, because those steps
        // fetch them back through the getters and cast them to TextView and Button.
        adView.setHeadlineView(adView.findViewById(R.id.txtTittle));
        adView.setBodyView(adView.findViewById(R.id.txtBody));
        adView.setCallToActionView(adView.findViewById(R.id.btnCTA));

        l5 unifiedAd = (l5) nativeAd;

        String headline;
        // A RemoteException is logged and null text is set, which a TextView shows as empty; body
        // and call to action follow the same rule.
        try {
            headline = unifiedAd.a.a();
        } catch (RemoteException e) {
            a_2.l2("", e);
            headline = null;
        }
        ((TextView) adView.getHeadlineView()).setText(headline);

        String body;
        try {
            body = unifiedAd.a.b();
        } catch (RemoteException e) {
            a_2.l2("", e);
            body = null;
        }
        ((TextView) adView.getBodyView()).setText(body);

        String callToAction = null;
        try {
            callToAction = unifiedAd.a.c();
        } catch (RemoteException e) {
            a_2.l2("", e);
        }
        ((Button) adView.getCallToActionView()).setText(callToAction);

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the two menu button ids start a screen; clicks from any other view fall through and
        // do nothing.
        switch (id) {

            case R.id.imgPredefined:
                startActivity(new Intent(MainScreen.this, PredefinedWallpapers.class));
                break;

            case R.id.imgCustomize:
                startActivity(new Intent(MainScreen.this, CustomiseWallpaper.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        // One font, loaded from the asset path held in a string resource, is shared by both
        // buttons and both link texts.
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));

        nativeAdHolder = (RelativeLayout) findViewById(R.id.relativeNativeSmall);
        loadingHolder = (RelativeLayout) findViewById(R.id.loading_holder);

        predefinedButton = (Button) findViewById(R.id.imgPredefined);
        predefinedButton.setOnClickListener(this);
        predefinedButton.setTypeface(typeface);

        customizeButton = (Button) findViewById(R.id.imgCustomize);
        customizeButton.setOnClickListener(this);
        customizeButton.setTypeface(typeface);

        TextView privacyPolicy = (TextView) findViewById(R.id.privacy_policy_text);
        privacyPolicy.setTypeface(typeface);
        privacyPolicy.setOnClickListener(new PrivacyPolicyListener(this));

        TextView moreApps = (TextView) findViewById(R.id.more_apps_text);
        moreApps.setTypeface(typeface);
        moreApps.setOnClickListener(new MoreAppsListener(this));


        AdManager.getInstance().testDeviceId = "06DA10B7D80E15771E91B2DA30BD3EC9";

        // Initialize the ad manager
        AdManager manager = AdManager.getInstance();
        Log.v("THALIA_AD_MANAGER", "To see ThaliaAdManager Ad Logs filter logcat with THALIA_AD_MANAGER");
        Log.v("THALIA_AD_MANAGER",
                "To turn logs off after getting an instance of ThaliaAdManager call method setLogOnOf(false)");
        // The singleton keeps this activity and the application context; onDestroy sets both back
        // to null.
        manager.activity = this;
        Context applicationContext = getApplicationContext();
        manager.context = applicationContext;
        manager.listener = this;
        // Mode 0 is Context.MODE_PRIVATE; when the ADS_ON key is missing, ads count as on.
        manager.adsOn = applicationContext.getSharedPreferences(applicationContext.getPackageName(), 0)
                .getBoolean("ADS_ON", true);

        // Initialize the mobile ads SDK
        Context context = manager.context;
        InitializationListener initListener = InitializationListener.INSTANCE;
        iq2 settingManager = iq2.e();
        // The lock gives three cases: while setup is running the listener is queued, once setup
        // has finished it is called at once with the result, and otherwise this call marks setup
        // as running, queues the listener and performs the setup.
        synchronized (settingManager.c_4) {
            if (settingManager.e) {
                iq2.e().b_4.add(initListener);
            } else if (settingManager.f) {
                initListener.a(settingManager.a());
            } else {
                settingManager.e = true;
                iq2.e().b_4.add(initListener);
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (cb.a == null) {
                        cb.a = new cb();
                    }
                    cb.a.a(context, null);
                    settingManager.d(context);
                    settingManager.d.k1(settingManager.new a_2(null));
                    settingManager.d.A2(new ib());
                    settingManager.d.r0();
                    bp2 settingService = settingManager.d;
                    hq2 initRunnable = new hq2(settingManager, context);
                    settingService.L6(null, new b_2<>(initRunnable));
                    Objects.requireNonNull(settingManager.h);
                    o0.a(context);
                    e0<Boolean> flag = o0.a3;
                    // When the flag is off and b() does not end with "0", a message is logged and
                    // a kq2 task holding the listener is posted instead of waiting for the normal
                    // completion.
                    if (!qn2.a.g.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                        a_2.C2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.i = new jq2(settingManager);
                        gm.a.post(new kq2(settingManager, initListener));
                    }
                } catch (RemoteException e) {
                    a_2.q2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Load the app open ad when ads are on and an ad unit id is set
        if (manager.adsOn && (!manager.activity.getString(R.string.admob_app_open_id).equalsIgnoreCase("")
                && !manager.activity.getString(R.string.admob_app_open_id).equalsIgnoreCase("0"))) {
            AppOpenCallback appOpenCallback = new AppOpenCallback(manager);
            Activity activity = manager.activity;
            String adUnitId = activity.getString(R.string.admob_app_open_id);
            eq2 requestBuilder = new eq2();
            // Adds a fixed test device id to the request builder before the request is built.
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            bq2 adRequest = new bq2(requestBuilder);
            AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(manager, appOpenCallback);
            a_2.j(activity, "Context cannot be null.");
            a_2.j(adUnitId, "adUnitId cannot be null.");
            ib adapterCreator = new ib();
            try {
                pm2 adSize = pm2.d();
                an2 clientApi = qn2.a.c;
                Objects.requireNonNull(clientApi);
                // The loader is built for this activity and ad unit; the load callback, wrapped
                // with the unit id, is attached before the request built from adRequest is passed
                // in the final call.
                ko2 adLoader = (ko2) new hn2(clientApi, activity, adSize, adUnitId, adapterCreator).b(activity, false);
                adLoader.b3(new zm2(1));
                adLoader.M1(new oi2(loadCallback, adUnitId));
                adLoader.h3(nm2.a(activity, adRequest));
            } catch (RemoteException e) {
                // On a remote failure the error is logged and no app-open ad is requested.
                a_2.w2("#007 Could not call remote method.", e);
            }
        }

        AdManager.showOnResume = true;
        AdManager.getInstance().prepareAds(this);

        // Reset on every create, because an earlier instance may have left the static value false.
        showAppStart = true;

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        // 10000 ms in total with a tick every 1000 ms, so about ten ticks.
        AdCountdown adCountdown = new AdCountdown(this, 10000L, 1000L);
        // Start the countdown
        synchronized (adCountdown) {
            // A duration of zero or less finishes at once; otherwise the end time is now plus the
            // duration, for example 50000 + 10000 = 60000 ms, and the first tick message is sent
            // right away.
            if (adCountdown.millisInFuture <= 0L) {
                adCountdown.onFinish();
            } else {
                adCountdown.stopTimeInFuture = SystemClock.elapsedRealtime() + adCountdown.millisInFuture;
                Handler handler = adCountdown.handler;
                handler.sendMessage(handler.obtainMessage(1));
                adCountdown.cancelled = false;
                adCountdown.paused = false;
            }
        }
        // Kept in the field so that an interstitial close and the lifecycle methods can reach it.
        adTimer = adCountdown;
    }

    @Override
    public void onDestroy() {

        // Any failure while destroying the native ad is only logged, so the release steps below
        // still run.
        if (nativeAd != null) {
            l5 unifiedAd = (l5) nativeAd;
            try {
                unifiedAd.a.destroy();
            } catch (RemoteException e) {
                a_2.l2("", e);
            }
        }
        try {
            // Release the ad manager instance
            AdManager manager = AdManager.getInstance();
            if (manager.context != null) {
                manager.context = null;
            }
            if (manager.activity != null) {
                manager.activity = null;
            }
            if (AdManager.instance != null) {
                AdManager.instance = null;
            }
            AdManager.log("destroy ad manager instance!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.e("TAG", "On Pause");
        if (adTimer != null) {
            // Pause the countdown and keep the remaining time
            adTimer.pausedMillisRemaining = adTimer.stopTimeInFuture - SystemClock.elapsedRealtime();
            adTimer.paused = true;
            resumeCounter = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "On Resume");
        Log.e("TAG", "resumeCounter: " + resumeCounter);
        Log.e("TAG", "showAppStart: " + showAppStart);
        // Builds a new end time from the saved remainder, for example resuming at 70000 with 6000
        // left gives 76000, then posts a tick; resumeCounter stays true after that.
        if (adTimer != null && resumeCounter) {
            // Resume the countdown with the remaining time
            long remaining = adTimer.pausedMillisRemaining;
            adTimer.stopTimeInFuture = SystemClock.elapsedRealtime() + remaining;
            adTimer.paused = false;
            Handler handler = adTimer.handler;
            handler.sendMessage(handler.obtainMessage(1));
        }

    }
}
