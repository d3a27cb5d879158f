/*
 * The test asserts nothing; only an exception fails it. Its result is the printed summary and the
 * image written under target.
 */
package com.meltabex.livewallpaperparticles.template;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host here, Robolectric, and prints what it shows: the main screen after
 * the start-up wait, then the live wallpaper running for a second. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        // Moving the main looper's clock on by 11 seconds runs every message due by then,
        // including AdTimer's ticks and whatever onFinish leads to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        System.out.println("Main screen shows:");
        printTexts(main.getWindow().getDecorView());
        System.out.println("  loading overlay shown: " + (main.loadingHolder.getVisibility() == View.VISIBLE));

        MyWallpaper service = Robolectric.setupService(MyWallpaper.class);
        MyWallpaper.WallpaperEngine engine = (MyWallpaper.WallpaperEngine) service.onCreateEngine();
        // The system's part: a surface, its size, and the engine reported visible.
        BitmapSurfaceHolder surface = new BitmapSurfaceHolder(1080, 1920);
        engine.surfaceHolder = surface;
        engine.onSurfaceChanged(surface, 0, 1080, 1920);
        // WallpaperService.Engine.isVisible() returns this private field, so setting it makes the
        // engine see itself as visible before onVisibilityChanged runs.
        Field visible = WallpaperService.Engine.class.getDeclaredField("mReportedVisible");
        visible.setAccessible(true);
        visible.setBoolean(engine, true);
        engine.onVisibilityChanged(true);
        // Each pass sleeps 16 ms of real time and then runs one queued main-looper task, about a
        // second in all. The engine therefore advances at most one step per pass.
        for (int frame = 0; frame < 60; frame++) {
            Thread.sleep(16);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        System.out.println("Wallpaper: " + engine.particles.size() + " particles, background "
                + engine.background.getWidth() + "x" + engine.background.getHeight() + ", " + surface.frames + " frames");
        // The path is relative to the working directory, which is the project root under Maven,
        // where target exists. The stream closes even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
            surface.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Last frame: target/wallpaper.png");
    }

    /**
     * Walks the view tree depth first and prints each visible TextView's text. A view that is not
     * VISIBLE, including INVISIBLE ones, hides its whole subtree.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
