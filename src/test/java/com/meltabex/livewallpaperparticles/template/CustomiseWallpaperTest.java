/*
 * Runs CustomiseWallpaper under Robolectric. Its four buttons must start their screens, and live
 * preview must start the wallpaper picker for MyWallpaper. A loaded banner must land in
 * bannerHolder. Back must finish at once without an interstitial, or only after one closes.
 */
package com.meltabex.livewallpaperparticles.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tpc.ice.fire.wolf.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import thalia.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class CustomiseWallpaperTest {
    @Test
    public void theHubOpensItsScreensAndTheLivePreview() {
        CustomiseWallpaper hub = Robolectric.buildActivity(CustomiseWallpaper.class).setup().get();
        View[] buttons = {hub.setBackgroundButton, hub.chooseParticlesButton, hub.settingsButton, hub.movementButton};
        Class<?>[] screens = {ChooseBackground.class, ChooseParticles.class, ParticleSettings.class, ParticleMovement.class};
        // Buttons and screens pair by index. getNextStartedActivity removes the intent it returns,
        // so each pass sees only the intent its own click started.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        hub.livePreviewButton.performClick();
        Intent preview = shadowOf(hub).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(hub, MyWallpaper.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Live preview stores "type" as "0" in the activity preferences; GridsTest shows the
        // preset grid storing "1".
        assertEquals("0", hub.getSharedPreferences("activity", 0).getString("type", null));
    }

    @Test
    public void aLoadedBannerIsShownInItsHolder() {
        CustomiseWallpaper hub = Robolectric.buildActivity(CustomiseWallpaper.class).setup().get();
        hub.onBannerLoaded(true);
        assertEquals(hub.bannerAd, hub.bannerHolder.getChildAt(0));
        assertEquals(View.VISIBLE, hub.bannerHolder.getVisibility());
    }

    @Test
    public void backFinishesAtOnceOrWhenTheInterstitialCloses() {
        CustomiseWallpaper hub = Robolectric.buildActivity(CustomiseWallpaper.class).setup().get();
        // The ad stand-in fills nothing.
        shadowOf(Looper.getMainLooper()).idle();
        hub.onBackPressed();
        assertTrue(hub.isFinishing());

        hub = Robolectric.buildActivity(CustomiseWallpaper.class).setup().get();
        MainScreenTest.TestAd ad = new MainScreenTest.TestAd();
        // Putting TestAd straight into the shared AdManager makes the next showInterstitial find a
        // loaded ad.
        AdManager.getInstance().interstitial = ad;
        hub.onBackPressed();
        // showInterstitial shows the ad over the screen that asked, so shownOver is the hub
        // itself.
        assertEquals(hub, ad.shownOver);
        assertFalse(hub.isFinishing());
        // Calling the close listener directly acts as the user closing the ad, and only then does
        // the hub finish.
        ad.closeListener.onAdClosed();
        assertTrue(hub.isFinishing());

        hub = Robolectric.buildActivity(CustomiseWallpaper.class).setup().get();
        // The Exit id leaves the hub open, unlike the id Back passes.
        hub.onInterstitialClosed(hub.getResources().getInteger(R.integer.Exit));
        assertFalse(hub.isFinishing());
    }
}
