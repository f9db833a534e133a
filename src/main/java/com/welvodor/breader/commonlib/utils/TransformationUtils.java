/*
 * Glide image target that sets the loaded bitmap and then resizes the view's height so the image
 * keeps its aspect ratio at the view's current width.
 */
package com.welvodor.breader.commonlib.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils  extends ImageViewTarget<Bitmap> {
    private ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }


    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        // Height is bitmap height × view width / bitmap width, and the two 0.1 factors cancel; a
        // 200×300 bitmap in a 400 px wide view gives a height of 600.
        int width = resource.getWidth();
        //按imageview的宽度等比求出调整后的bitmap的高
        int height = (int) (resource.getHeight() * ((float) (target.getWidth() * 0.1) / (float) (width * 0.1)));
        ViewGroup.LayoutParams para = target.getLayoutParams();
        para.height = height;
        target.setLayoutParams(para);
    }
}
