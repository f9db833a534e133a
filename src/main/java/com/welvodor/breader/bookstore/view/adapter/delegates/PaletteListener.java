/*
 * Receives the Palette computed from a cover bitmap and, when it has a muted swatch, builds a
 * tinted background for the first recommend slot. The same cover is loaded again into the
 * background image, and a two-stop gradient of the swatch colour is set on the background view.
 * The slot's title and subtitle are then restyled in white and translucent white. Every view and
 * the cell are read through the CoverLoadListener that created this listener.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.miraro.appdata.AppCommonUtils;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

class PaletteListener implements Palette.PaletteAsyncListener {
    final CoverLoadListener listener;

    PaletteListener(CoverLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGenerated(@Nullable Palette palette) {
        // Without a palette or a muted swatch there is no colour to derive, so the slot's views
        // are left untouched.
        if (palette == null || palette.getMutedSwatch() == null) {
            return;
        }
        // Both stops come from the muted swatch: the bottom is opaque and the top has alpha 220 of
        // 255. For example, a swatch of 0x336699 gives 0xFF336699 at the bottom and 0xDC336699 at
        // the top.
        int bottomColor = listener.delegate.colorToRgb(palette.getMutedSwatch().getRgb(), 0.7f);
        int topColor = listener.delegate.colorWithAlpha(220, palette.getMutedSwatch().getRgb(), 0.7f);
        if (listener.bgImage != null && listener.bgView != null) {
            Glide.with(AppContextHolder.globalContext).load(listener.landscape ? listener.model.landscapePicURl : listener.model.picUrl).centerCrop()
                    .transform(new BitmapTransformation[] {new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext),
                            new GlideRoundTransform(AppContextHolder.globalContext, 2)}).into(listener.bgImage);
            GradientDrawable gd = new GradientDrawable();//创建drawable
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(AppCommonUtils.dipToPixel(2));
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // GradientDrawable runs top to bottom by default, so the first entry is the upper
            // colour.
            int[] colors = {topColor, bottomColor};
            gd.setColors(colors);
            listener.bgView.setBackground(gd);

            listener.bgView.setVisibility(View.VISIBLE);
            listener.bgImage.setVisibility(View.VISIBLE);
            if (listener.title != null) {
                int statusBarHeight = AppCommonUtils.dipToPixel(8);
                listener.title.setPadding(0, statusBarHeight,0, 0);
                listener.title.setTextColor(Color.parseColor("#ffffff"));
            }
            if (listener.subTitle != null) {
                listener.subTitle.setMaxLines(2);
                listener.subTitle.setPadding(0, 0, AppCommonUtils.dipToPixel(11), AppCommonUtils.dipToPixel(8));
                listener.subTitle.setTextColor(Color.parseColor("#ccffffff"));
            }
        }
    }
}
