/*
 * Decodes a drawable resource and sets it on an ImageView. Nothing is cached, so every call
 * decodes the resource again.
 */
package com.app.image.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageUtils {
    /** Shows the drawable in the view. */
    public static void setImage(Context context, int drawableId, ImageView view) {
        view.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), drawableId));
    }
}
