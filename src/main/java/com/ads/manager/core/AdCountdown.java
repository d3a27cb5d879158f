/*
 * Ends MainScreen's start-up wait once AdTimer's ticks run out. If AdManager holds an app open ad,
 * it is shown, and AppOpenCallback later reports START_UP when the ad closes. Otherwise START_UP
 * is reported at once.
 */
package com.ads.manager.core;

import com.meltabex.livewallpaperparticles.template.MainScreen;

import thalia.ads.AdManager;

/** The start-up wait of MainScreen. */
public class AdCountdown extends AdTimer {
    // Neither Back nor Exit: MainScreen ends the start-up wait on any id but Exit.
    public static final int START_UP = 0;
    public MainScreen activity;

    public AdCountdown(MainScreen activity, long millisInFuture, long countdownInterval) {
        super(millisInFuture, countdownInterval);
        this.activity = activity;
    }

    /** Shows the app open ad if one was loaded; otherwise the wait ends now. */
    @Override
    public void onFinish() {
        AdManager manager = AdManager.getInstance();
        // AppOpenLoadCallback fills this field. A load that failed or has not finished by now
        // leaves it null, so the wait ends without an ad.
        if (manager.appOpenAd != null) {
            manager.appOpenAd.show(activity);
        } else {
            activity.onInterstitialClosed(START_UP);
        }
    }
}
