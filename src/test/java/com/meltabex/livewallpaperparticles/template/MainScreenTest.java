/*
 * Drives MainScreen under Robolectric and checks its start-up wait, its menu links and its native
 * ad view. idleFor moves the main looper's clock and runs the tasks that fall due, so the tests
 * step through the ten-second wait by time rather than by real waiting, and overlayShown reads the
 * result. An ActivityController gives one test its pause and resume. The app-open test puts a
 * TestAd into AdManager's instance, so the end of the wait finds a loaded ad.
 */
package com.meltabex.livewallpaperparticles.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import c.b.b.a.a.FullScreenAd;
import c.b.b.a.e.a.l5;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tpc.ice.fire.wolf.wallpaper.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import thalia.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Moves the shadow main looper's clock forward by millis and runs every task due by then;
     * tasks due later stay queued.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean overlayShown(MainScreen main) {
        return main.loadingHolder.getVisibility() == View.VISIBLE;
    }

    @Test
    public void theStartUpWaitHidesTheOverlayAfterTenSeconds() {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        assertTrue(overlayShown(main));
        // The 5000 ms and then 5100 ms idles bracket the ten-second mark; the extra 100 ms lets a
        // task due at exactly 10000 ms run.
        idleFor(5000);
        assertTrue(overlayShown(main));
        idleFor(5100);
        assertFalse(overlayShown(main));
        assertEquals(View.GONE, main.loadingIndicator.getVisibility());
    }

    @Test
    public void theIndicatorIsNotRunningBeforeItIsFirstShown() {
        // create() alone stops before start and resume, so the indicator has never been shown.
        MainScreen main = Robolectric.buildActivity(MainScreen.class).create().get();
        assertFalse(main.loadingIndicator.indicator.isRunning());
    }

    @Test
    public void aPauseMovesTheEndOfTheWaitByItsLength() {
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
        // Example with a ten-second wait: a pause at 3000 ms leaves about 7000 ms remaining. The
        // 4000 ms spent paused must not count, so after resume the overlay is still up 300 ms
        // before that remainder runs out and gone 300 ms after it.
        idleFor(3000);
        controller.pause();
        long remaining = controller.get().adTimer.pausedMillisRemaining;
        idleFor(4000);
        controller.resume();
        idleFor(remaining - 300);
        assertTrue(overlayShown(controller.get()));
        idleFor(600);
        assertFalse(overlayShown(controller.get()));
    }

    @Test
    public void aLoadedAppOpenAdIsShownAtTheEndAndItsCloseEndsTheWait() {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        TestAd ad = new TestAd();
        // TestAd's show only records the activity, so the close listener is attached by hand.
        AdManager.getInstance().appOpenAd = ad;
        ad.closeListener = new com.ads.manager.core.AppOpenCallback(AdManager.getInstance());
        idleFor(10100);
        assertEquals(main, ad.shownOver);
        assertTrue(overlayShown(main));
        ad.closeListener.onAdClosed();
        assertFalse(overlayShown(main));
    }

    @Test
    public void theMenuOpensItsScreensAndLinks() {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        main.predefinedButton.performClick();
        // getNextStartedActivity returns started intents one at a time, oldest first, so each
        // check matches the click just before it.
        assertEquals(PredefinedWallpapers.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.customizeButton.performClick();
        assertEquals(CustomiseWallpaper.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.privacy_policy_text).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.more_apps_text).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(main.getString(R.string.link_to_channel), store.getDataString());
    }

    @Test
    public void populateNativeAdFillsTheAdView() {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        UnifiedNativeAdView adView = (UnifiedNativeAdView) main.getLayoutInflater().inflate(R.layout.native_ad, null);
        ColorDrawable image = new ColorDrawable(0xFF00FF00);
        l5 ad = new l5(new l5.Assets() {
            public String a() {
                return "Headline";
            }

            public String b() {
                return "Body";
            }

            public String c() {
                return "Install";
            }

            public void destroy() {
            }
        }, Collections.<l5.Image>singletonList(() -> image));
        main.populateNativeAd(ad, adView);
        assertEquals("Headline", ((TextView) adView.findViewById(R.id.txtTittle)).getText().toString());
        assertEquals("Body", ((TextView) adView.findViewById(R.id.txtBody)).getText().toString());
        assertEquals("Install", ((TextView) adView.findViewById(R.id.btnCTA)).getText().toString());
        assertEquals(image, adView.imageView.getDrawable());
        // The ad has no video, because its controller's b_4 is never set, and the media view is
        // expected to be hidden.
        assertEquals(View.GONE, adView.findViewById(R.id.mediaView).getVisibility());
        assertEquals(ad, adView.nativeAd);
    }

    /** An interstitial or app-open ad as the ad SDK hands a loaded one in. */
    static class TestAd extends FullScreenAd {
        /**
         * Null until show is called.
         */
        Activity shownOver;

        @Override
        public void show(Activity activity) {
            shownOver = activity;
        }
    }
}
