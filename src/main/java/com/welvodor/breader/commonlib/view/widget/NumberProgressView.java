package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The update download bar: a rounded track filled to the progress, with the percentage written
 * right after the filled part.
 */
public class NumberProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public NumberProgressView(Context context) {
        this(context, null);
    }

    public NumberProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFEEEEEE);
        progressPaint.setColor(0xFFFF5A3C);
        textPaint.setColor(0xFFFF5A3C);
        // Every other size is taken from this 12dp text size. The bar is a third of it, the gap a
        // half. At density 3 the text is 36px, the gap 18px and the bar 12px.
        textPaint.setTextSize(12 * density);
    }

    /**
     * Shows the download at p percent (clamped to 0..100).
     */
    public void startDownLoad(int p) {
        // Clamped so the fill never runs past the track or backwards: 150 becomes 100 and -5
        // becomes 0.
        progress = Math.max(0, Math.min(100, p));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 1.6 times the text size plus the vertical padding. At density 3 that is
        // (int) 57.6 = 57px before padding.
        int height = (int) (textPaint.getTextSize() * 1.6f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float gap = textPaint.getTextSize() / 2;
        float left = getPaddingLeft();
        // The room left for the fill after reserving the text and the gap. Width 300, no padding,
        // text 30px wide, gap 18 gives 252. The text width changes with the digit count ("5%"
        // against "100%"), so the fill's extent shifts when it does.
        float available = getWidth() - getPaddingRight() - left - textWidth - gap;
        float barHeight = textPaint.getTextSize() / 3;
        float centerY = getHeight() / 2f;
        float radius = barHeight / 2;
        // The track always ends at the right padding edge: left + available + textWidth + gap =
        // width - paddingRight.
        rect.set(left, centerY - radius, left + available + textWidth + gap, centerY + radius);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // With available 252 and progress 50, the fill ends at left + 126. At 0 the rect has no
        // width, so only the track shows.
        float end = left + available * progress / 100f;
        rect.set(left, centerY - radius, end, centerY + radius);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The text starts half a gap after the fill. At 100 it ends half a gap before the right
        // padding edge. Subtracting half of ascent + descent centres the glyphs vertically on
        // centerY.
        canvas.drawText(text, end + gap / 2, centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
