/*
 * Serves as a base Drawable for animated loading indicators: subclasses paint in drawIndicator and
 * build their ValueAnimators in createAnimators. start creates the animators once, reattaches each
 * one's update listener from updateListeners and starts them all. stop removes every listener and
 * ends the animators, so the listeners must be kept in the map for the next start to restore them.
 * Drawing reads bounds, which holds a copy of the latest bounds and stays an empty rect until the
 * first onBoundsChange.
 */
package ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AnimatedIndicator extends Drawable implements Animatable {

    public static final Rect ZERO_BOUNDS_RECT = new Rect();

    public ArrayList<ValueAnimator> animators;

    /**
     * Maps each animator to its listener so start can add listeners again after stop has removed
     * them.
     */
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners
            = new HashMap<>();

    public int alpha = 0xFF;

    public Paint paint;

    public Rect bounds;

    /**
     * Set on the first start even when createAnimators returns null, so createAnimators runs at
     * most once.
     */
    public boolean hasAnimators;

    public AnimatedIndicator() {
        bounds = ZERO_BOUNDS_RECT;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        drawIndicator(canvas, paint);
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public boolean isRunning() {
        // Only the first animator's state is reported. No list yet, before the first start, or an
        // empty one gives false.
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            return animator.isRunning();
        }
        return false;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Copies the rect so later changes to the caller's instance do not move the drawing.
        this.bounds = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        // Only the dots are painted, so what lies behind them shows
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!hasAnimators) {
            animators = createAnimators();
            hasAnimators = true;
        }
        if (animators == null) {
            return;
        }
        // Only the first animator decides whether the animation is already started
        Iterator<ValueAnimator> iterator = animators.iterator();
        if (iterator.hasNext() && iterator.next().isStarted()) {
            return;
        }
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // Listeners are removed before end(), so the jump to the end value is not passed
                // to them.
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }
}
