// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a native ad's video plays in. */
public class MediaView extends FrameLayout {
    /**
     * Shows no media, unlike the SDK's MediaView.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
