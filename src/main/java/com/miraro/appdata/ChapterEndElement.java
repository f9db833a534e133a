package com.miraro.appdata;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.welvodor.breader.commonlib.model.read.ChapterInfo;

/**
 * The picture bar at a chapter's end (the "remove ads" button); a tap on it is handled by the
 * screen, which reads the chapter it ends.
 */
public class ChapterEndElement extends ContentBlock {
    private final Bitmap picture;
    private final ChapterInfo chapterInfo;

    public ChapterEndElement(Bitmap picture, ChapterInfo chapterInfo) {
        this.picture = picture;
        this.chapterInfo = chapterInfo;
    }

    public ChapterInfo getChapterInfo() {
        return chapterInfo;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Drawing a recycled bitmap throws, so a missing or recycled picture draws nothing.
        if (picture == null || picture.isRecycled()) {
            return;
        }
        RectF dst = new RectF(getX(), getY(), getX() + getWidth(), getY() + getHeight());
        // A null source rectangle scales the whole picture into the block.
        canvas.drawBitmap(picture, null, dst, paint);
    }

    @Override
    public ContentBlock cloneBlock() {
        // The copy shares the picture and chapterInfo; only the position and size are its own.
        ChapterEndElement copy = new ChapterEndElement(picture, chapterInfo);
        copy.setX(getX());
        copy.setY(getY());
        copy.setWidth(getWidth());
        copy.setHeight(getHeight());
        return copy;
    }

    @Override
    public void clean() {
        // The picture is shared with the copies on other pages, so it is left to the collector.
    }

    @Override
    public int getType() {
        return TYPE_IMAGE;
    }

    @Override
    public boolean isClick() {
        return true;
    }

    @Override
    public void click() {
        // The screen reacts to the tap (it opens the ad-free offer); the bar itself doesn't change.
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Points on the edges count as inside; a touch anywhere else returns false.
        return x >= getX() && x <= getX() + getWidth() && y >= getY() && y <= getY() + getHeight();
    }
}
