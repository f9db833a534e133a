package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The first chapter's opening on the book detail page: collapsed, the text fades out over its last
 * lines; the first tap expands it to the whole text, a tap on the expanded text asks the listener
 * to open the chapter.
 */
public class ChapterContentTextView extends TextView {

    public interface OnOpenChapterListener {
        void OpenChapter();

        void onExpandStateChanged(boolean isExpanded);
    }

    private final Paint fadePaint = new Paint();
    private OnOpenChapterListener openChapterListener;
    private int fadeHeight;
    private boolean expanded;

    public ChapterContentTextView(Context context) {
        this(context, null);
    }

    public ChapterContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only expands the text; only a tap on the expanded text asks for
                // the chapter.
                if (!expanded) {
                    expanded = true;
                    // Drops the fade at once. onSizeChanged also keeps it at 0 once the taller
                    // layout arrives.
                    fadeHeight = 0;
                    setMaxLines(Integer.MAX_VALUE);
                    if (openChapterListener != null) {
                        openChapterListener.onExpandStateChanged(true);
                    }
                } else if (openChapterListener != null) {
                    openChapterListener.OpenChapter();
                }
            }
        });
    }

    public void setOnOpenChapterListenerListener(OnOpenChapterListener listener) {
        this.openChapterListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fade covers the last three lines, or the whole view if it is shorter. For example,
        // 20 px lines in a 200 px view fade from 140 to 200.
        fadeHeight = expanded ? 0 : Math.min(h, getLineHeight() * 3);
        // Goes from transparent white to opaque white, so the text fades into a white background.
        int background = 0x00FFFFFF;
        fadePaint.setShader(new LinearGradient(0, h - fadeHeight, 0, h, background, 0xFFFFFFFF, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn once expanded, because fadeHeight stays 0.
        if (fadeHeight > 0) {
            canvas.drawRect(0, getHeight() - fadeHeight, getWidth(), getHeight(), fadePaint);
        }
    }
}
