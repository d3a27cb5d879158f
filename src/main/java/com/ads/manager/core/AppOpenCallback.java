/*
 * Clears the manager's app open ad when it closes, so it cannot be shown again. It then tells
 * MainScreen the start-up wait is over; manager.activity must be a MainScreen or the cast throws.
 */
package com.ads.manager.core;

import c.b.b.a.a.FullScreenAd;

import com.meltabex.livewallpaperparticles.template.MainScreen;

import thalia.ads.AdManager;

/** The app open ad's show callback: closing the ad ends the start-up wait. */
public class AppOpenCallback implements FullScreenAd.CloseListener {
    public AdManager manager;

    public AppOpenCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        manager.appOpenAd = null;
        ((MainScreen) manager.activity).onInterstitialClosed(AdCountdown.START_UP);
    }
}
