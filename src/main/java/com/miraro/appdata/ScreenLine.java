package com.miraro.appdata;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * One sentence-like run of a page's blocks as the listen-book view draws it: the run being read
 * aloud is drawn highlighted.
 */
public class ScreenLine {
    /**
     * Blocks are drawn in the order they were added.
     */
    private final ArrayList<ContentBlock> list = new ArrayList<>();

    public ArrayList<ContentBlock> getList() {
        return list;
    }

    public void addList(ContentBlock block) {
        list.add(block);
    }

    /**
     * Draws the blocks, highlighted with the given background colour when invert is set.
     */
    public void draw(Canvas canvas, Paint paint, boolean invert, int invertBgColor) {
        for (ContentBlock block : list) {
            // These are set on every draw because each block keeps the flag. Drawing again with
            // invert false clears an earlier highlight.
            block.setSelectInvert(invert);
            block.setSelectInvertBgColor(invertBgColor);
            block.draw(canvas, paint);
        }
    }
}
