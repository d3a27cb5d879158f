/*
 * Logs the status text the SDK passes when initialisation completes. The listener holds no state,
 * so one shared INSTANCE serves every call.
 */
package com.ads.manager.core;

import c.b.b.a.e.a.iq2;

import thalia.ads.AdManager;

/** Hears that the ads SDK is initialised. */
public class InitializationListener implements iq2.Listener {
    public static final InitializationListener INSTANCE = new InitializationListener();

    @Override
    public void a(String status) {
        AdManager.log("ads initialised: " + status);
    }
}
