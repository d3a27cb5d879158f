/*
 * Checks where PrivacyPolicyActivity gets the policy it shows. Each test sets up one source and
 * then opens the activity: a local server, a cached file with no network, a cached file with parts
 * missing, nothing at all, or a network with no server. open() waits for the progress holder to
 * hide, and assertShows compares the three text views. The cache is privacy_policy_online.xml in
 * the app's files directory, and the online test expects it to hold exactly the downloaded bytes.
 */
package com.meltabex.livewallpaperparticles.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.tpc.ice.fire.wolf.wallpaper.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import policy.PolicyServer;

/** The policy comes from the server, else from the cached copy, else from the built-in strings. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    /**
     * The same file is given to PolicyServer and is what the cache must equal, byte for byte.
     */
    static final Path POLICY = Paths.get("stubs/privacy_policy_online.xml");

    static PrivacyPolicyActivity open() throws InterruptedException {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The download runs on a background thread and reports on the main looper.
        for (int i = 0; i < 500 && activity.progressBarHolder.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the activity finds no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    static void assertShows(PrivacyPolicyActivity activity, String title, String link, String body) {
        assertEquals(title, activity.titleView.getText().toString());
        assertEquals(link, activity.linkView.getText().toString());
        assertEquals(body, activity.bodyView.getText().toString());
    }

    @Test
    public void onlineThePolicyIsDownloadedShownAndCached() throws Exception {
        // Uses port 443, and the server is stopped in finally so that a failing assertion does not
        // leave it running.
        HttpServer server = PolicyServer.start(443, POLICY);
        try {
            PrivacyPolicyActivity activity = open();
            assertShows(activity, "Privacy Policy (online)", "https://example.com/privacy-online",
                    "This wallpaper keeps its settings on the device and sends no personal data anywhere.");
            File cached = new File(activity.getFilesDir(), "privacy_policy_online.xml");
            assertTrue(cached.exists());
            assertEquals(new String(Files.readAllBytes(POLICY)), new String(Files.readAllBytes(cached.toPath())));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void offlineTheCachedCopyIsShown() throws Exception {
        goOffline();
        // The copy is written before the activity opens, so the offline path has a copy to read.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "privacy_policy_online.xml").toPath(),
                Files.readAllBytes(POLICY));
        assertShows(open(), "Privacy Policy (online)", "https://example.com/privacy-online",
                "This wallpaper keeps its settings on the device and sends no personal data anywhere.");
    }

    @Test
    public void offlineACachedCopyWithAMissingOrEmptyTagIsShownAsItIs() throws Exception {
        goOffline();
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "privacy_policy_online.xml").toPath(),
                "<privacy_policy><privacy_policy_tittle_text>Policy</privacy_policy_tittle_text><privacy_policy_body_text/></privacy_policy>".getBytes());
        assertShows(open(), "Policy", "", "");
    }

    static void assertShowsBuiltInPolicy(PrivacyPolicyActivity activity) {
        // The built-in string resources carry the same names as the XML tags.
        assertShows(activity, activity.getString(R.string.privacy_policy_tittle_text),
                activity.getString(R.string.privacy_policy_link_text), activity.getString(R.string.privacy_policy_body_text));
    }

    @Test
    public void offlineWithNoCopyTheBuiltInPolicyIsShown() throws Exception {
        goOffline();
        assertShowsBuiltInPolicy(open());
    }

    @Test
    public void whenTheDownloadFailsAndThereIsNoCopyTheBuiltInPolicyIsShown() throws Exception {
        // Online, but no server is running
        assertShowsBuiltInPolicy(open());
    }
}
