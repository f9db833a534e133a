/*
 * Glide target that shows a loaded Bitmap by setting it on the wrapped ImageView.
 */
package com.miraro.appdata;

import com.bumptech.glide.request.target.ImageViewTarget;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageViewTarget extends ImageViewTarget<Bitmap> {
    public BitmapImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // The view is the ImageView passed to the constructor.
        this.view.setImageBitmap(bitmap);
    }
}
