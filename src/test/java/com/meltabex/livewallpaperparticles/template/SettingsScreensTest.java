/*
 * Clicks through ParticleSettings and ParticleMovement and checks the values they store in
 * SharedPreferences. A second instance of the same screen is then built to check that it marks the
 * stored choices. A selected button shows a _sel drawable and an unselected one the plain
 * drawable. background and image read, through Robolectric's shadows, which resource a view's
 * drawable was created from.
 */
package com.meltabex.livewallpaperparticles.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.tpc.ice.fire.wolf.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ParticleSettings and ParticleMovement store each choice and show the stored ones again. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static int image(ImageView view) {
        // Throws ClassCastException if the view's image is not a BitmapDrawable.
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    @Test
    public void particleSettingsAreStoredAndShownAgain() {
        ParticleSettings settings = Robolectric.buildActivity(ParticleSettings.class).setup().get();
        // Before any click, the small size is the selected one.
        assertEquals(R.drawable.btn_small_sel, background(settings.smallSizeButton));
        settings.bigSizeButton.performClick();
        settings.mediumDensityButton.performClick();
        // performClick toggles the box, so the stored 0 means the box started checked.
        settings.interactiveCheckBox.performClick();
        assertEquals(R.drawable.btn_small, background(settings.smallSizeButton));
        // The size is stored as the text of R.string.big.
        assertEquals(settings.getString(R.string.big), settings.getSharedPreferences("customiseWallpaper", 0).getString("size", null));
        assertEquals("0", settings.getSharedPreferences("customiseWallpaper", 0).getString("interactive", null));

        // The new instance must read the preferences written above, since both instances use the
        // same files.
        ParticleSettings reopened = Robolectric.buildActivity(ParticleSettings.class).setup().get();
        assertEquals(R.drawable.btn_small, background(reopened.smallSizeButton));
        assertEquals(R.drawable.btn_small_sel, background(reopened.bigSizeButton));
        assertEquals(R.drawable.btn_small, background(reopened.lowDensityButton));
        assertEquals(R.drawable.btn_small_sel, background(reopened.mediumDensityButton));
        assertFalse(reopened.interactiveCheckBox.isChecked());
    }

    @Test
    public void movementIsStoredAndShownAgain() {
        ParticleMovement movement = Robolectric.buildActivity(ParticleMovement.class).setup().get();
        assertEquals(R.drawable.arrow_down_sel, image(movement.arrowDown));
        assertEquals(R.drawable.btn_no_rotation, image(movement.rotationButton));
        // Top-left must be stored as direction 6. The down arrow then loses its selection, and the
        // rotation button changes from btn_no_rotation to btn_rotation.
        movement.arrowTopLeft.performClick();
        movement.fastButton.performClick();
        movement.rotationButton.performClick();
        assertEquals(R.drawable.arrow_down, image(movement.arrowDown));
        assertEquals(R.drawable.arrow_tl_sel, image(movement.arrowTopLeft));
        assertEquals("6", movement.getSharedPreferences("predefinedWallpaper", 0).getString("direction", null));

        ParticleMovement reopened = Robolectric.buildActivity(ParticleMovement.class).setup().get();
        assertEquals(R.drawable.arrow_down, image(reopened.arrowDown));
        assertEquals(R.drawable.arrow_tl_sel, image(reopened.arrowTopLeft));
        assertEquals(R.drawable.btn_small, background(reopened.slowButton));
        assertEquals(R.drawable.btn_small_sel, background(reopened.fastButton));
        assertEquals(R.drawable.btn_rotation, image(reopened.rotationButton));
    }
}
