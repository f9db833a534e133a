/*
 * A Glide target that receives a book cover bitmap for BookDetailAdapter's header. If the load
 * fails or the bitmap is missing or recycled, it asks the adapter to set the status bar background
 * on coverBg, but only when info is non-null and videoUrl is empty. Otherwise it starts palette
 * generation, and CoverPaletteListener later reads this object's fields to apply the colours.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welvodor.breader.bookstore.view.adapter.viewholder.HeaderViewHolder;
import com.welvodor.breader.commonlib.model.read.BookInfo;

class CoverPaletteTarget extends SimpleTarget<Bitmap> {

    /**
     * Package-visible so CoverPaletteListener can reach the adapter, the book and the holder
     * through this target.
     */
    final BookDetailAdapter adapter;
    final BookInfo info;
    final HeaderViewHolder holder;

    CoverPaletteTarget(BookDetailAdapter adapter, BookInfo info, HeaderViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder  =holder;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // Runs Glide's own failure handling before applying the status bar fallback.
        super.onLoadFailed(e, errorDrawable);
        if (info != null && TextUtils.isEmpty(info.videoUrl)) {
            adapter.setStatusBarBackground(holder.coverBg);
        }
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
        // A recycled bitmap cannot be read for a palette, so it gets the same fallback as a
        // missing one.
        if (resource == null || resource.isRecycled()) {
            if (info != null && TextUtils.isEmpty(info.videoUrl)) {
                adapter.setStatusBarBackground(holder.coverBg);
            }
        } else {
            // Generation runs asynchronously. The listener receives the palette later and applies
            // the colours then.
            Palette.from(resource).generate(new CoverPaletteListener(this));
        }

    }
}
