/*
 * Tints a book header from a cover palette. It takes the light muted swatch, darkens it by 0.2
 * through the adapter, and blends the result 60% toward white. The colour is then painted on
 * coverBg. When the book has no video URL, or info is null, it is also painted on mViewTop and on
 * the adapter's action bar. With no palette or no swatch, books with info but no video fall back
 * to the adapter's status bar background instead.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.welvodor.breader.commonlib.model.read.BookInfo;

class CoverPaletteListener implements Palette.PaletteAsyncListener {

    /**
     * Supplies the adapter, BookInfo and header holder that this callback paints.
     */
    final CoverPaletteTarget target;

    CoverPaletteListener(CoverPaletteTarget target) {
        this.target = target;
    }

    @Override
    public void onGenerated(@Nullable Palette palette) {
        // Both a null palette and a missing light muted swatch lead to the same fallback, and
        // nothing is tinted.
        if (palette == null || palette.getLightMutedSwatch() == null) {
            if (target.info != null && TextUtils.isEmpty(target.info.videoUrl)) {
                target.adapter.setStatusBarBackground(target.holder.coverBg);
            }
            return;
        }
        int darkColor = target.adapter.darkenColor(palette.getLightMutedSwatch().getRgb(), 0.2f);
        int whiteColor = Color.parseColor("#ffffff");
        // Gives 40% dark colour and 60% white per channel. For example, a channel of 100 becomes
        // 100 × 0.4 + 255 × 0.6 = 193.
        int rightColor = ColorUtils.blendARGB(darkColor, whiteColor, 0.6f);
        target.adapter.toHexEncoding(rightColor);

        // A null info takes this branch, the same as a book without a video URL.
        if(target.info == null || TextUtils.isEmpty(target.info.videoUrl)){
            if (target.holder.coverBg != null) {
                target.holder.coverBg.setBackgroundColor(rightColor);
            }
            if (target.holder.mViewTop != null) {
                target.holder.mViewTop.setBackgroundColor(rightColor);
            }
            if (target.adapter.actionBarView != null) {
                target.adapter.actionBarView.setBackgroundColor(rightColor);
            }
        } else {
            if (target.holder.coverBg != null) {
                target.holder.coverBg.setBackgroundColor(rightColor);
            }
        }

    }
}
