/*
 * Reads colour, indicator class and size limits from XML, then builds the indicator, sizes it
 * between the min and max limits and draws it centred. Animation runs only while the view is
 * attached. setCallback, together with verifyDrawable, lets the indicator's own redraw requests
 * reach this view.
 */
package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import ui.loading.AnimatedIndicator;
import ui.loading.AttrIds;
import ui.loading.dots.DotsIndicator;

/**
 * Draws and animates a loading indicator: DotsIndicator, or the AnimatedIndicator class that
 * indicatorName names. It runs while the view is attached.
 */
public class AVLoadingIndicatorView extends View {
    public int minWidth, maxWidth, minHeight, maxHeight;
    public AnimatedIndicator indicator;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dimensions not set in XML default to 48 dp for max and 24 dp for min. At a density of 2
        // that is 96 px and 48 px.
        float dp = context.getResources().getDisplayMetrics().density;
        // Indexes follow AttrIds.ATTRS: indicatorColor, indicatorName, maxHeight, maxWidth,
        // minHeight, minWidth.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.ATTRS);
        String name = a.getString(1);
        maxHeight = a.getDimensionPixelSize(2, (int) (48 * dp));
        maxWidth = a.getDimensionPixelSize(3, (int) (48 * dp));
        minHeight = a.getDimensionPixelSize(4, (int) (24 * dp));
        minWidth = a.getDimensionPixelSize(5, (int) (24 * dp));
        // A name must be a fully qualified class name with an accessible no-argument constructor.
        // A missing class or constructor becomes an IllegalArgumentException that fails inflation.
        // A class that is not an AnimatedIndicator throws ClassCastException at the cast.
        try {
            indicator = name == null ? new DotsIndicator()
                    : (AnimatedIndicator) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no indicator " + name, e);
        }
        indicator.paint.setColor(a.getColor(0, Color.WHITE));
        // Recycling comes after the colour, the last attribute read, because a recycled TypedArray
        // must not be read again.
        a.recycle();
        indicator.setCallback(this);
    }

    /** Hides the indicator and stops its animation. */
    public void hide() {
        setVisibility(GONE);
        indicator.stop();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view asks for the max size plus padding, and resolveSize caps that by an AT_MOST
        // limit or replaces it with an EXACTLY size. A maxWidth of 96 with 8 px padding on each
        // side asks for 112.
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The space inside the padding is clamped to [min, max]. With max 96, min 48 and 16 px of
        // padding, a width of 200 gives 96 and a width of 40 gives 48. In the second case the
        // indicator overflows the view.
        int width = Math.max(minWidth, Math.min(maxWidth, w - getPaddingLeft() - getPaddingRight()));
        int height = Math.max(minHeight, Math.min(maxHeight, h - getPaddingTop() - getPaddingBottom()));
        indicator.setBounds(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The indicator draws from its own origin, so it is centred here.
        canvas.save();
        // A 200 px wide view with a 96 px indicator shifts the drawing right by 52 px.
        canvas.translate((getWidth() - indicator.bounds.width()) / 2f, (getHeight() - indicator.bounds.height()) / 2f);
        indicator.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting on attach and stopping on detach keeps a view that is off the window from
        // animating.
        indicator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        super.onDetachedFromWindow();
    }
}
