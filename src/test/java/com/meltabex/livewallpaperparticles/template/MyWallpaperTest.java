/*
 * Runs MyWallpaper's engine without the system. Each test writes settings with put, then start()
 * makes an engine from the service, gives it a 1080x1920 BitmapSurfaceHolder and reports the size
 * and visibility. Frames are then run by hand through frame(), and positions() snapshots let a
 * test compare particles before and after a frame. The preference files outlive an engine, so a
 * second start() in the same test reads everything written so far.
 */
package com.meltabex.livewallpaperparticles.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import app.wallpaper.particle.model.Particle;

import com.tpc.ice.fire.wolf.wallpaper.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live wallpaper as the system drives it: a surface, its size, visibility, frames, touches. */
@RunWith(RobolectricTestRunner.class)
public class MyWallpaperTest {
    static final int WIDTH = 1080;
    static final int HEIGHT = 1920;
    /**
     * JUnit makes a new instance for each test, so this is null when a test begins and is shared
     * by that test's engines.
     */
    MyWallpaper service;
    MyWallpaper.WallpaperEngine engine;

    /**
     * commit() writes at once, so the value is in place before the engine next reads it.
     */
    static void put(String prefs, String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    MyWallpaper.WallpaperEngine start() throws Exception {
        // Only the first start idles the main looper, where a visible engine's frame loop never
        // ends; a later engine comes from the same service.
        if (service == null) {
            service = Robolectric.setupService(MyWallpaper.class);
        }
        engine = (MyWallpaper.WallpaperEngine) service.onCreateEngine();
        // Set before onSurfaceChanged, so the engine draws into the bitmap holder.
        engine.surfaceHolder = new BitmapSurfaceHolder(WIDTH, HEIGHT);
        engine.onSurfaceChanged(engine.surfaceHolder, 0, WIDTH, HEIGHT);
        setVisible(true);
        return engine;
    }

    void setVisible(boolean visible) throws Exception {
        // Engine.isVisible() returns this private field, so the field is set first to agree with
        // the onVisibilityChanged call below.
        Field reported = WallpaperService.Engine.class.getDeclaredField("mReportedVisible");
        reported.setAccessible(true);
        reported.setBoolean(engine, visible);
        engine.onVisibilityChanged(visible);
    }

    float[][] positions() {
        // Copies the coordinates, because the particles themselves move on the next frame.
        float[][] positions = new float[engine.particles.size()][];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = new float[]{engine.particles.get(i).x, engine.particles.get(i).y};
        }
        return positions;
    }

    /** Runs one frame a little after the last one and returns the seconds between them. */
    float frame() throws InterruptedException {
        long last = engine.lastFrameTime;
        // The engine times frames by the wall clock.
        Thread.sleep(20);
        engine.drawFrame();
        // lastFrameTime is in milliseconds: for example, 1000 and then 1023 gives 0.023 s, the
        // time each particle's speed is multiplied by.
        return (engine.lastFrameTime - last) / 1000f;
    }

    static int resourceOf(Bitmap bitmap) {
        // Robolectric records which drawable resource a bitmap was decoded from.
        return shadowOf(bitmap).getCreatedFromResId();
    }

    @Test
    public void presetsSetDirectionBackgroundAndParticles() throws Exception {
        // type 1 picks a preset. Preset 3 must give direction 3, background 3, five particle
        // bitmaps and as many particles as R.string.low holds.
        put("activity", "type", "1");
        put("predefinedWallpaper", "pw", "3");
        start();
        assertEquals(3, engine.direction);
        assertEquals(3, engine.backgroundIndex);
        assertEquals(5, engine.particleBitmaps.size());
        assertEquals(Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.low)), engine.particles.size());

        put("predefinedWallpaper", "pw", "7");
        start();
        assertEquals(7, engine.direction);
        assertEquals(7, engine.backgroundIndex);
    }

    @Test
    public void customModeReadsBackgroundDensityAndEnabledParticles() throws Exception {
        // type 0 is the custom mode. PNN_2 set to 0 turns off the third particle, whose drawable
        // is particle_3, so no bitmap may come from that drawable.
        put("activity", "type", "0");
        put("customiseWallpaper", "BG", "5");
        put("customiseWallpaper", "density", "60");
        put("particleNum", "PNN_2", "0");
        start();
        assertEquals(5, engine.backgroundIndex);
        assertEquals(60, engine.particles.size());
        assertEquals(5, engine.particleBitmaps.size());
        for (Bitmap bitmap : engine.particleBitmaps) {
            assertTrue(resourceOf(bitmap) != R.drawable.particle_3);
        }
    }

    @Test
    public void framesMoveParticlesInTheStoredDirection() throws Exception {
        // Direction 1 only increases y, which moves particles down the screen. For example, a
        // speed of 100 over 0.02 s moves 2 px, and the 0.01 tolerance absorbs float rounding.
        put("predefinedWallpaper", "direction", "1");
        start();
        float[][] before = positions();
        float seconds = frame();
        for (int i = 0; i < before.length; i++) {
            Particle particle = engine.particles.get(i);
            assertEquals(before[i][1] + particle.speed * seconds, particle.y, 0.01f);
        }

        // Direction 5 increases x and y by the same speed times seconds.
        put("predefinedWallpaper", "direction", "5");
        start();
        before = positions();
        seconds = frame();
        for (int i = 0; i < before.length; i++) {
            Particle particle = engine.particles.get(i);
            assertEquals(before[i][0] + particle.speed * seconds, particle.x, 0.01f);
            assertEquals(before[i][1] + particle.speed * seconds, particle.y, 0.01f);
        }
    }

    @Test
    public void aParticleThatLeavesComesBackOnTheStartSide() throws Exception {
        put("predefinedWallpaper", "direction", "1");
        start();
        Particle particle = engine.particles.get(0);
        // Three particle heights below the bottom edge, so the particle is surely off screen.
        particle.y = HEIGHT + 3 * particle.height;
        frame();
        // Moving down, particles start in the upper half or above the screen.
        assertTrue(particle.y < HEIGHT / 2f);
        assertTrue(particle.x >= 0 && particle.x <= WIDTH);
    }

    @Test
    public void aTouchAddsAParticleOnlyWhenInteractive() throws Exception {
        put("customiseWallpaper", "interactive", "1");
        start();
        int count = engine.particles.size();
        // An ACTION_DOWN at (300, 400) must append one particle at exactly that point.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
        assertEquals(count + 1, engine.particles.size());
        Particle added = engine.particles.get(count);
        assertEquals(300, added.x, 0);
        assertEquals(400, added.y, 0);

        // There is no restart here, so the engine is expected to read this setting at each touch.
        put("customiseWallpaper", "interactive", "0");
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
        assertEquals(count + 1, engine.particles.size());
    }

    @Test
    public void theFirstFrameAfterBeingHiddenMovesNothing() throws Exception {
        put("predefinedWallpaper", "direction", "3");
        start();
        // Frames still run while the engine is hidden. The first frame after hiding must leave
        // every x where it was, and the second must move particles again.
        setVisible(false);
        float[][] before = positions();
        frame();
        for (int i = 0; i < before.length; i++) {
            assertEquals(before[i][0], engine.particles.get(i).x, 0);
        }
        frame();
        assertFalse(before[0][0] == engine.particles.get(0).x);
    }

    @Test
    public void aFrameThatFailsToDrawStillPostsItsCanvas() throws Exception {
        // A rotation that is not a number makes drawing throw
        put("customiseWallpaper", "rotation", "on");
        start();
        put("customiseWallpaper", "rotation", "1");
        BitmapSurfaceHolder surface = (BitmapSurfaceHolder) engine.surfaceHolder;
        // frames counts the canvases posted to the holder; the frame below must post exactly one
        // more.
        int posted = surface.frames;
        frame();
        assertEquals(posted + 1, surface.frames);
    }
}
