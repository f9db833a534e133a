/*
 * Draws a chapter button as a rounded outline with a centred or left-aligned label, taking
 * position and size from the ContentBlock base. Only draw does any work: the touch and click
 * checks report false and clean and click are empty, so the block shows a label but handles no
 * input itself.
 */
package com.miraro.appdata;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.welvodor.breader.commonlib.model.read.ChapterInfo;

public class ChapterButtonBlock extends ContentBlock {
    private ChapterInfo chapterInfo;
    private String text;

    @Override // com.miraro.appdata.ContentBlock
    public void draw(Canvas canvas, Paint paint) {
        // An empty or null label skips the whole block, outline included.
        if (TextUtils.isEmpty(this.text)) {
            return;
        }
        RectF rectF = new RectF();
        rectF.left = getX();
        rectF.top = getY();
        rectF.right = getX() + getWidth();
        rectF.bottom = getY() + getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        // The outline uses the caller's paint colour with an 80-pixel corner radius; the style
        // goes back to FILL afterwards, but the stroke width stays 2 on that shared paint.
        canvas.drawRoundRect(rectF, 80.0f, 80.0f, paint);
        paint.setStyle(Paint.Style.FILL);
        // Flag 1 is anti-aliasing; a separate paint keeps the 16 dp text size off the caller's
        // paint while copying its colour.
        Paint textPaint = new Paint(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(AppCommonUtils.dipToPixel(16.0f));
        textPaint.setColor(paint.getColor());
        float textWidth = textPaint.measureText(this.text);
        float width = getWidth();
        int rewardBtnHeight = ScreenComposer.getRewardBtnHeight();
        // With no positive reward button height the outline is drawn but the label is not.
        if (rewardBtnHeight <= 0) {
            return;
        }
        // The measured width is truncated before comparing: 299.9 becomes 299 and is centred in a
        // 300-pixel block, while 300.5 becomes 300 and falls to the 10 dp left inset below. The 5
        // dp added to the vertical centre lowers the baseline so the text sits near the middle.
        if ((int) textWidth < width) {
            canvas.drawText(this.text, getX() + (width - textWidth) / 2.0f, getY() + getHeight() / 2.0f + AppCommonUtils.dipToPixel(5.0f), textPaint);
            return;
        }
        canvas.drawText(this.text, getX() + AppCommonUtils.dipToPixel(10.0f), getY() + (getHeight() / 2.0f) + AppCommonUtils.dipToPixel(5.0f), textPaint);
    }

    public ChapterButtonBlock(String text, ChapterInfo chapterInfo) {
        this.chapterInfo = chapterInfo;
        this.text = text;
    }

    @Override // com.miraro.appdata.ContentBlock
    public void clean() {

    }

    @Override // com.miraro.appdata.ContentBlock
    public void click() {

    }

    @Override // com.miraro.appdata.ContentBlock
    public ContentBlock cloneBlock() {
        return null;
    }

    @Override // com.miraro.appdata.ContentBlock
    public int getType() {
        return 2;
    }

    public ChapterInfo getmChapterInfo() {
        return this.chapterInfo;
    }

    @Override // com.miraro.appdata.ContentBlock
    public boolean isClick() {
        return false;
    }

    @Override // com.miraro.appdata.ContentBlock
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }
}
