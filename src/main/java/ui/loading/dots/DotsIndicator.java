/*
 * Draws three filled circles in a row and pulses them in turn. createAnimators gives each dot a
 * repeating scale animation whose update listener writes dotScales and redraws, and the base class
 * attaches those listeners on start.
 */
package ui.loading.dots;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import ui.loading.AnimatedIndicator;

public class DotsIndicator extends AnimatedIndicator {

    public float[] dotScales = new float[]{1F, 1F, 1F};

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        // The radius is chosen so three dots and two 4 px gaps fill the shorter side: 6r + 8 =
        // min. Example for 100 by 100 bounds: r is about 15.33, startX is about 15.33, and the
        // centres land at about 15.33, 50 and 84.67, so the dots span 0 to 100.
        float width = (Math.min(bounds.width(), bounds.height()) - 8f) / 6f;

        // bounds.width() / 2 and bounds.height() / 2 are int divisions, so an odd size shifts the
        // row half a pixel left or up.
        float startX = (bounds.width() / 2) - (width * 2 + 4f);
        float cy = bounds.height() / 2;
        for (int i = 0; i < 3; i++) {
            float cx = i * width * 2 + startX + 4f * i;

            canvas.save();
            canvas.translate(cx, cy);
            canvas.scale(dotScales[i], dotScales[i]);
            canvas.drawCircle(0, 0, width, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // The 120 ms stagger makes the dots pulse in turn. Each shrinks to 30% and back over 750
        // ms, and repeats forever.
        int[] delays = new int[]{120, 240, 360};

        for (int i = 0; i < 3; i++) {

            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1F, 0.3F, 1F);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);

            final int index = i;
            ValueAnimator.AnimatorUpdateListener updateListener =
                            new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    dotScales[index] = (float) animation.getAnimatedValue();
                                    invalidateSelf();
                                }
                            };
            // Stored in the map rather than added to scaleAnim, because the base start adds it and
            // stop removes it.
            updateListeners.put(scaleAnim, updateListener);
            animators.add(scaleAnim);
        }

        return animators;
    }
}
