/*
 * Hands each loaded app open ad its close callback and parks it in AdManager, where AdCountdown
 * looks for it when the wait ends. A failed load is only logged, so the wait then ends without an
 * ad.
 */
package com.ads.manager.core;

import c.b.b.a.a.AdLoadListener;
import c.b.b.a.a.FullScreenAd;

import thalia.ads.AdManager;

/** The app open ad's load callback: a loaded ad waits in the manager for the end of the start-up wait. */
public class AppOpenLoadCallback implements AdLoadListener<FullScreenAd> {
    public AdManager manager;
    public AppOpenCallback appOpenCallback;

    public AppOpenLoadCallback(AdManager manager, AppOpenCallback appOpenCallback) {
        this.manager = manager;
        this.appOpenCallback = appOpenCallback;
    }

    @Override
    public void onAdLoaded(FullScreenAd ad) {
        // The listener is attached before the ad becomes reachable through the manager, so it is
        // never shown without its close callback.
        ad.closeListener = appOpenCallback;
        manager.appOpenAd = ad;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdManager.log("app open ad failed to load: " + errorCode);
    }
}
