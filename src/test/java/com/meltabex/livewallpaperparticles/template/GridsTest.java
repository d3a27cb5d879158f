/*
 * Taps grid cells with real touch events and checks the stored preferences, the started intents
 * and each cell's background. tap sends a down and an up at a cell's centre and then lets the main
 * looper run. highlight reports which drawable resource a cell's background came from.
 */
package com.meltabex.livewallpaperparticles.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tpc.ice.fire.wolf.wallpaper.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Taps on the three grids, as a user makes them. */
@RunWith(RobolectricTestRunner.class)
public class GridsTest {
    static void tap(RecyclerView grid, int position) {
        // findViewByPosition returns null for a cell that is not laid out, so tests tap only
        // positions visible after setup, here 0 to 4.
        View item = grid.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap for the grid's touch handling.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling for a second lets posted clicks and the rebinding they cause finish before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static int highlight(RecyclerView grid, int position) {
        // getCreatedFromResId gives the resource the background was loaded from, btn_small or
        // btn_small_sel as chosen in onBindViewHolder.
        return shadowOf(grid.findViewHolderForAdapterPosition(position).itemView.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aPresetTapStoresItAndOpensTheLivePreview() {
        PredefinedWallpapers screen = Robolectric.buildActivity(PredefinedWallpapers.class).setup().get();
        assertEquals(R.drawable.btn_small_sel, highlight(screen.recyclerView, 0));
        // Position 2 is stored 1-based as "3", and the type "1" marks the preset path.
        tap(screen.recyclerView, 2);
        assertEquals("3", screen.getSharedPreferences("predefinedWallpaper", 0).getString("pw", null));
        assertEquals("1", screen.getSharedPreferences("activity", 0).getString("type", null));
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(screen, MyWallpaper.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The highlight has moved: position 0, selected at start, is plain again and position 2 is
        // highlighted.
        assertEquals(R.drawable.btn_small, highlight(screen.recyclerView, 0));
        assertEquals(R.drawable.btn_small_sel, highlight(screen.recyclerView, 2));
    }

    @Test
    public void aBackgroundTapStoresItAndMovesTheHighlight() {
        ChooseBackground screen = Robolectric.buildActivity(ChooseBackground.class).setup().get();
        // Position 4 is stored 1-based as "5".
        tap(screen.recyclerView, 4);
        assertEquals("5", screen.getSharedPreferences("customiseWallpaper", 0).getString("BG", null));
        assertEquals(R.drawable.btn_small, highlight(screen.recyclerView, 0));
        assertEquals(R.drawable.btn_small_sel, highlight(screen.recyclerView, 4));
    }

    @Test
    public void particleTapsToggleAndBackStoresThem() {
        ChooseParticles screen = Robolectric.buildActivity(ChooseParticles.class).setup().get();
        // Particles start on, so the first tap turns position 1 off, the second turns it back on,
        // and the tap on position 3 turns that one off.
        tap(screen.recyclerView, 1);
        assertEquals(R.drawable.btn_small, highlight(screen.recyclerView, 1));
        tap(screen.recyclerView, 1);
        tap(screen.recyclerView, 3);
        assertEquals(R.drawable.btn_small_sel, highlight(screen.recyclerView, 1));
        assertEquals(R.drawable.btn_small, highlight(screen.recyclerView, 3));
        // Back stores PN as the particle_num string and each PNN_i. Only position 3 should then
        // read "0".
        screen.onBackPressed();
        SharedPreferences stored = screen.getSharedPreferences("particleNum", 0);
        assertEquals(screen.getString(R.string.particle_num), stored.getString("PN", null));
        for (int i = 0; i < screen.particleNum; i++) {
            assertEquals(i == 3 ? "0" : "1", stored.getString("PNN_" + i, null));
        }
    }
}
