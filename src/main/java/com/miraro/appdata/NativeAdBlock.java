/*
 * Draws a native ad as a block on a reader page: a background, a hint bitmap, a title line, a
 * call-to-action button, a description, an optional close icon, and a dark overlay in cover-mask
 * mode. draw records buttonRect and closeRegion, which onAdClick and isInCloseRegion later
 * hit-test, so those checks only reflect the layout after a draw. The close icon and the mode it
 * was decoded for are static and shared by all instances. Clicks and exposures are reported
 * differently depending on the ad's advertiserId. After clean destroys the ad, draw, onAdClick and
 * onAdExposure do nothing.
 */
package com.miraro.appdata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.ConfigManager;

/**
 * 书籍广告
 */
public class NativeAdBlock extends ContentBlock {
    /**
     * Set to null by clean, which turns draw, onAdClick and onAdExposure into no-ops.
     */
    private CachedNativeAd nativeAd;
    /**
     * While this is null, draw skips the close icon and closeRegion keeps its previous bounds.
     */
    private static Bitmap closeIcon;
    /**
     * Holds the ismIsCoverMaskAD value that closeIcon was decoded for, so a mode change can be
     * detected.
     */
    private static boolean cachedNightMode;
    /**
     * Drawn in place of the ad title when the title is empty or equals the description.
     */
    private static String fallbackTitle = "写书不易，广告收入将用于支付作者稿费";

    public NativeAdBlock(CachedNativeAd ad) {
        super();
        nativeAd = ad;

        // Reloads when no icon is cached or the mode has changed. The icon is nulled first because
        // loadCloseIcon returns early on a non-null icon. If ConfigManager's check has not
        // completed, the icon stays null until a later construction.
        if (closeIcon == null || BookViewManager.ismIsCoverMaskAD() != cachedNightMode) {
            cachedNightMode = BookViewManager.ismIsCoverMaskAD();
            closeIcon = null;
            if (ConfigManager.getInstance().isCheckCompleted())
                loadCloseIcon();
        }
    }

    /**
     * Keeps the characters that breakText says fit forward within maxWidth, drops one more, and
     * appends three dots. For example, if 20 characters fit, the first 19 are kept plus the dots.
     * Text that already fits is returned unchanged.
     */
    private static String ellipsize(String src, float maxWidth, Paint paint) {
        float width = paint.measureText(src);
        if (width > maxWidth) {
            return src.substring(0, paint.breakText(src, 0, src.length(), true,
                    maxWidth, null) - 1) + "...";
        }
        return src;
    }

    @Override
    public int getType() {
        return 2;
    }

    /**
     * Written by draw and read by isInCloseRegion and onAdClick, so they describe the last drawn
     * position.
     */
    private RectF closeRegion = new RectF();
    private RectF buttonRect = new RectF();

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (nativeAd == null) {
            return;
        }
        
        int padding = AppCommonUtils.dipToPixel(8);
        int ADHintMargin = AppCommonUtils.dipToPixel(28);

        // Fills and text use a fresh paint, so the caller's paint is left unchanged. bgPaint
        // copies the caller's paint and is used only for bitmaps.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 绘制背景
        if (BookViewManager.ismIsCoverMaskAD()) {
            textPaint.setColor(Color.parseColor("#242424"));
        } else {
            textPaint.setColor(Color.parseColor("#60ffffff"));
        }
        Paint bgPaint = new Paint(paint);
        bgPaint.setAntiAlias(true);

        // The background spans the full screen width, not the block's own x and width.
        RectF rect = new RectF();
        rect.left = 0;
        rect.top = getY();
        rect.right = AppCommonUtils.getScreenWidth();
        rect.bottom = getY() + getHeight();
        canvas.drawRect(rect, textPaint);

        // 绘制推荐浮标
        rect.top = getY() + ADHintMargin;
        rect.bottom = getY() + getHeight() - ADHintMargin;
        rect.left = getX();
        rect.right = getX() + getWidth();
        Bitmap ADHint = BitmapFactory.decodeResource(AppContextHolder.globalContext.getResources(),
                R.mipmap.ic_ad_hint);
        // Places the hint's bottom-right corner at x + width - 5 dp and y + height - 28 dp - 5 dp.
        // Its top-left is then derived from the bitmap's pixel size, which overwrites the earlier
        // top and left.
        int ADHintAdjust = AppCommonUtils.dipToPixel(5);
        rect.right -= ADHintAdjust;
        rect.bottom -= ADHintAdjust;
        rect.left = rect.right - ADHint.getWidth();
        rect.top = rect.bottom - ADHint.getHeight();

        canvas.drawBitmap(ADHint, null, rect, bgPaint);

        // 绘制文案
        String title;
        // Both branches pick the same grey; the fallback text is drawn one size smaller, at 12 dp.
        if (!TextUtils.isEmpty(nativeAd.getTitle()) && !nativeAd.mTitle.equals(nativeAd.mDesc)) {
            title = nativeAd.getTitle();
            textPaint.setTextSize(AppCommonUtils.dipToPixel(13));
            if (BookViewManager.ismIsCoverMaskAD()) {
                textPaint.setColor(Color.parseColor("#666666"));
            } else {
                textPaint.setColor(0xff666666);
            }
        } else {
            title = fallbackTitle;
            textPaint.setTextSize(AppCommonUtils.dipToPixel(12));
            if (BookViewManager.ismIsCoverMaskAD()) {
                textPaint.setColor(Color.parseColor("#666666"));
            } else {
                textPaint.setColor(0xff666666);
            }
        }
        // Ellipsizes the title to the width minus 70 dp to leave room for the button. Its baseline
        // sits 8 dp above the block bottom.
        canvas.drawText(ellipsize(title, getWidth() - AppCommonUtils.dipToPixel(70), textPaint), getX(), getY() + getHeight() - AppCommonUtils.dipToPixel(8), textPaint);

        // 绘制按钮
        String btnDesc = nativeAd.getBtnDesc();
        textPaint.setTextSize(AppCommonUtils.dipToPixel(10));
        textPaint.setColor(Color.WHITE);
        float textWidth = textPaint.measureText(btnDesc);
        // The button width is the label width plus 8 dp on each side. For example, a 40 px label
        // at density 2 gives 40 + 2 * 16 = 72 px. The button is right-aligned, with its bottom 4
        // dp above the block bottom.
        float btnWidth = textWidth + 2 * AppCommonUtils.dipToPixel(8);
        float btnHeight = AppCommonUtils.dipToPixel(20);
        rect.right = getX() + getWidth();
        rect.bottom = getY() + getHeight() - AppCommonUtils.dipToPixel(4);
        rect.left = rect.right - btnWidth;
        rect.top = rect.bottom - btnHeight;
        textPaint.setColor(0xff4A90E2);
        canvas.drawRoundRect(rect, 10, 10, textPaint);
        // Stores a copy because rect is reused below; onAdClick tests button taps against this
        // copy.
        buttonRect = new RectF(rect);
        // The fill changed the colour, so white is set again before the label is drawn 8 dp in
        // from the left and 6 dp above the button bottom.
        textPaint.setTextSize(AppCommonUtils.dipToPixel(10));
        textPaint.setColor(Color.WHITE);
        canvas.drawText(btnDesc, rect.left + AppCommonUtils.dipToPixel(8), rect.bottom - AppCommonUtils.dipToPixel(6), textPaint);

        // 绘制描述
        String desc = nativeAd.mDesc.trim();
        // An empty description falls back to the trimmed title, and nothing is drawn if both are
        // empty. The baseline is 20 dp below the top, and the width is reduced by 45 dp to leave
        // room for the close icon.
        if (TextUtils.isEmpty(desc)) {
            desc = nativeAd.getTitle().trim();
        }
        if (!TextUtils.isEmpty(desc)) {
            textPaint.setTextSize(AppCommonUtils.dipToPixel(12));

            if (BookViewManager.ismIsCoverMaskAD()) {
                textPaint.setColor(Color.parseColor("#ACACAC"));
            } else {
                textPaint.setColor(0xff333333);
            }
            canvas.drawText(ellipsize(desc, getWidth() - AppCommonUtils.dipToPixel(45), textPaint), getX(), getY() + AppCommonUtils.dipToPixel(20), textPaint);
        }

        int yMargin = AppCommonUtils.dipToPixel(14);
        // Draws the icon at the block's top-right, 5 dp down, at its bitmap pixel size.
        // closeRegion is only updated here.
        if (closeIcon != null) {
            closeRegion.right = getX() + getWidth();
            closeRegion.left = closeRegion.right - closeIcon.getWidth();
            closeRegion.top = getY() + AppCommonUtils.dipToPixel(5);
            closeRegion.bottom = closeRegion.top + closeIcon.getHeight();
            canvas.drawBitmap(closeIcon, null, closeRegion, bgPaint);
        }
        
        // The overlay is drawn last, so it covers everything above.
        if(BookViewManager.ismIsCoverMaskAD()){
        	drawCoverMask(canvas, textPaint);
        }
    }
    
    /**
     * Enlarges closeRegion by 10 dp on every side to make the small icon easier to tap.
     */
    public boolean isInCloseRegion(float x, float y) {
        int size = AppCommonUtils.dipToPixel(10);
        RectF region = new RectF();
        region.left = closeRegion.left - size;
        region.right = closeRegion.right + size;
        region.top = closeRegion.top - size;
        region.bottom = closeRegion.bottom + size;
        return region.contains(x, y);
    }

    /**
     * Touches are not consumed by this block.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public ContentBlock cloneBlock() {
        // Ad blocks are not cloned; callers receive null.
        return null;
    }

    @Override
    public boolean isClick() {
        return true;
    }

    @Override
    public void clean() {
        // Reads the field once, so the destroy call and the null reset act on the same ad.
        CachedNativeAd ad = nativeAd;
        if (ad != null) {
            ad.adDestroy();
            nativeAd = null;

        }
    }

    @Override
    public void click() {
    }

    @Override
    public boolean isInRegion(float x, float y) {
        // Covers the full screen width over the block's vertical span, matching the drawn
        // background.
        RectF region = new RectF(0, getY(), AppCommonUtils.getScreenWidth(),
                getY() + getHeight());
        return region.contains(x, y);

    }

    public void onAdClick(ViewGroup adView, float x, float y) {
        CachedNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            // For advertiserId 4, a tap inside buttonRect is forwarded to the View stored in
            // adView's tag, and any other tap binds the ad to adView and clicks it. Other
            // advertisers get the ad's own click callback plus click statistics. Those statistics
            // include the activity's recorded click position when the context is a
            // BKBaseFragmentActivity.
            if (nativeAd.adPosItem.advertiserId == 4) {
                // 点在按钮上时交给标签中的视图处理
                if (buttonRect.contains(x, y) && adView.getTag() instanceof View) {
                    View t = (View) adView.getTag();
                    t.performClick();
                } else {
                    nativeAd.bindView(adView, 5);
                    adView.performClick();
                }
            } else {
                nativeAd.onNativeAdClick(adView);
                AdManager.adStatistics("AD_BOOKVIEW_CLICK",nativeAd.adPosItem);
                StatisticsHelper.addStatistics("1000403", "adId", nativeAd.adPosItem.adCodeId);
                if (adView.getContext() != null && adView.getContext() instanceof BKBaseFragmentActivity) {
                    String pos = ((BKBaseFragmentActivity) (adView.getContext())).clickPos;
                    StatisticsHelper.addStatistics("1000403", "xy", pos);

                }
            }
        }
    }

    public void onAdExposure(ViewGroup adView) {
        CachedNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            int advertiserId = nativeAd.adPosItem.advertiserId;
            // Ids 4 and 8 only bind the view, while the rest report exposure through the ad and
            // statistics. Any non-null ad is recorded in AdExposureRecorder either way.
            if (advertiserId == 4 || advertiserId == 8) {
                nativeAd.bindView(adView, 5);
            } else {
                nativeAd.onNativeAdExposure(adView);
                AdManager.adStatistics("AD_BOOKVIEW_EXPOSURE",nativeAd.adPosItem);
                StatisticsHelper.addStatistics("1000402", "adId", nativeAd.adPosItem.adCodeId);

            }
            AdExposureRecorder.getInstance().recordExposuredAd(nativeAd.adPosItem);
        }
    }

    private void drawCoverMask(Canvas canvas, Paint paint) {
        // Alpha 200 of 255 leaves the overlay mostly opaque while the content still shows through.
        paint.setColor(-16053492);
        paint.setAlpha(200);
        RectF rect = new RectF();
        rect.left = 0;
        rect.top = getY();
        rect.right = AppCommonUtils.getScreenWidth();
        rect.bottom = getY() + getHeight();
        canvas.drawRect(rect, paint);

    }
    /**
     * Returns early if an icon is cached, so callers must null closeIcon first to force a reload
     * for a new mode.
     */
    private static void loadCloseIcon() {
        if (closeIcon != null) return;
        if (BookViewManager.ismIsCoverMaskAD()) {
            closeIcon = BitmapFactory.decodeResource(AppContextHolder.globalContext.getResources(),
                    R.mipmap.ic_ad_close_night);
            cachedNightMode = true;
        } else {
            closeIcon = BitmapFactory.decodeResource(AppContextHolder.globalContext.getResources(),
                    R.mipmap.ic_ad_close);
            cachedNightMode = false;
        }
    }
}
