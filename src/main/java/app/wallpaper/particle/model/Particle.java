/*
 * Holds one wallpaper particle's position, size, motion and bitmap, and picks a random start point
 * and speed for a movement direction from 1 to 8. initializeParticle reads width, so width must be
 * set before it is called. Any other direction keeps the on-screen position chosen first.
 * bitmapCache is static and so shared by every particle.
 */
package app.wallpaper.particle.model;

import android.graphics.Bitmap;

import java.util.HashMap;

/** One particle of the live wallpaper: where it is, how it moves and the bitmap it draws. */
public class Particle {
    /** Scaled particle bitmaps by width. */
    public static HashMap<Integer, Bitmap> bitmapCache;

    public float x;
    public float y;
    public int width;
    public int height;
    public float drift;
    public float speed;
    public float rotation;
    public float rotationSpeed;
    public Bitmap bitmap;

    /**
     * Places the particle on the start side for its direction and gives it a new speed. Its width,
     * height and bitmap stay.
     */
    public void initializeParticle(int screenWidth, int screenHeight, int direction, int speed, int size, float displayDensity) {
        // Converting to float makes the halvings below exact, so a height of 1081 gives 540.5
        // rather than 540.
        float areaWidth = screenWidth;
        float areaHeight = screenHeight;
        // This is the fallback for direction values outside 1 to 8. x falls in [0, screenWidth -
        // width) and y in [0, screenHeight - width).
        y = (areaHeight - width) * (float) Math.random();
        x = (areaWidth - width) * (float) Math.random();

        // start position depends on the direction the particles move in
        switch (direction) {
            // With a height of 1920 and a width of 100, y falls in [-960, 860). That covers the
            // upper half and the same distance above the top edge.
            case 1:
                y = (areaHeight - width) * (float) Math.random() - areaHeight / 2;
                x = (areaWidth - width) * (float) Math.random();
                break;
            // With a height of 1920 and a width of 100, y falls in [960, 2780). That covers the
            // lower half and up to half a screen below the bottom edge.
            case 2:
                y = areaHeight / 2 + (areaHeight - width) * (float) Math.random();
                x = (areaWidth - width) * (float) Math.random();
                break;
            // With a screen width of 1080 and a particle width of 100, x falls in [-540, 640).
            // That reaches off the left edge.
            case 3:
                y = (areaHeight - width) * (float) Math.random();
                x = (width + areaWidth) * (float) Math.random() - areaWidth / 2;
                break;
            // With a screen width of 1080 and a particle width of 100, x falls in [540, 1720).
            // That reaches off the right edge.
            case 4:
                y = (areaHeight - width) * (float) Math.random();
                x = areaWidth / 2 + (width + areaWidth) * (float) Math.random();
                break;
            // y spans four thirds of the width and x spans the height, both centred on 0. On a
            // 1080x1920 screen, span is 1440, so y falls in [-720, 720) and x in [-960, 960).
            case 5: {
                float random = (float) Math.random();
                float span = areaWidth / 3 + areaWidth;
                y = random * span - span / 2;
                x = (float) Math.random() * areaHeight - areaHeight / 2;
                break;
            }
            // Direction 6 moves up and left, so particles start around the bottom-right corner.
            // Those that would start above the bottom edge are pushed further right by half the
            // height plus size.
            case 6: {
                // On a 1080x1920 screen with size 50, y falls in [1200, 2640) and x in [120,
                // 2040). A particle drawn with y below 1920 then gets 960 + 50 = 1010 added to x.
                float random = (float) Math.random();
                float span = areaWidth / 3 + areaWidth;
                y = random * span - span / 2 + areaHeight;
                float halfHeight = areaHeight / 2;
                x = (float) Math.random() * areaHeight - halfHeight + areaWidth;
                if (y < areaHeight) {
                    x = halfHeight + size + x;
                }
                break;
            }
            // This matches direction 5 with x shifted right by the screen width. On a 1080x1920
            // screen, x falls in [120, 2040).
            case 7: {
                float random = (float) Math.random();
                float span = areaWidth / 3 + areaWidth;
                y = random * span - span / 2;
                x = (float) Math.random() * areaHeight - areaHeight / 2 + areaWidth;
                break;
            }
            // Direction 8 moves up and right, so particles start around the bottom-left corner.
            // Those above height - 2 * size are moved to a negative x.
            case 8: {
                // On a 1080x1920 screen with size 50, y falls in [1200, 2640) and x in [-480,
                // 1440). When y is below 1820, x becomes minus (|x| + 2 * width), which always
                // places the particle at least two widths left of 0.
                float random = (float) Math.random();
                float span = areaWidth / 3 + areaWidth;
                y = random * span - span / 2 + areaHeight;
                x = (float) Math.random() * areaHeight - areaHeight / 4;
                if (y < areaHeight - size * 2) {
                    x = -Math.abs(Math.abs(x) + width * 2);
                }
                break;
            }
        }
        // 0 to 150 px per second plus speed * displayDensity
        this.speed = (float) Math.random() * 150 + speed * displayDensity;
    }
}
