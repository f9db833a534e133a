/*
 * Glide listener for the first slot's cover when it is loaded as a bitmap. Once the bitmap
 * arrives, it starts asynchronous Palette extraction and hands itself to PaletteListener, which
 * uses the views and cell kept here to tint the slot's background. Both callbacks return false, so
 * Glide still puts the bitmap, or the error image, into the cover view itself.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvodor.breader.bookstore.model.ListItemCellModel;

class CoverLoadListener implements RequestListener<Object, Bitmap> {
    final TodayRecommendDelegate delegate;
    final ImageView bgImage;
    final View bgView;
    final boolean landscape;
    final ListItemCellModel model;
    final TextView title;
    final TextView subTitle;

    CoverLoadListener(TodayRecommendDelegate delegate, ImageView bgImage, View bgView, boolean landscape, ListItemCellModel model, TextView title, TextView subTitle) {
        this.delegate = delegate;
        this.bgImage = bgImage;
        this.bgView = bgView;
        this.landscape = landscape;
        this.model = model;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Palette cannot sample a recycled bitmap, so no colour extraction is started for one.
        if (bitmap != null && !bitmap.isRecycled()) {
            Palette.from(bitmap).generate(new PaletteListener(this));
        }
        return false;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
