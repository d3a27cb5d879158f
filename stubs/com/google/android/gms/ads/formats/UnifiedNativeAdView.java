// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.b.b.a.a.y.k;

/** The view that shows a native ad, with the views registered for its assets. */
public class UnifiedNativeAdView extends FrameLayout {
    public View headlineView;
    public View bodyView;
    public View callToActionView;
    public MediaView mediaView;
    public ImageView imageView;
    public k nativeAd;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setImageView(ImageView view) {
        imageView = view;
    }

    /**
     * Only keeps the ad here, where the SDK's view also ties it to the registered asset views to
     * record impressions and clicks.
     */
    public void setNativeAd(k ad) {
        nativeAd = ad;
    }
}
