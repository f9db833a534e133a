package com.miraro.appdata;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * One line of a page: its blocks (characters, words, images, an ad or the chapter end bar) and
 * where they go. lineComposing places the blocks along the line by its alignment, resetY puts
 * them on the line's top after it was moved.
 */
public class PageContent {
    /** 0 justified, 1 left, 2 right, 3 centred. */
    public static final int ALIGN_JUSTIFY = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_CENTER = 3;

    private final ArrayList<ContentBlock> list = new ArrayList<>();
    private int align = ALIGN_JUSTIFY;
    private float startX;
    private float startY;
    private float marginLeft;
    private float lineWidth;
    private float lineHeight;
    /**
     * This is the gap between blocks on non-justified lines and on a justified line with a single
     * block.
     */
    private float lineSpace;
    private float conWidth;
    /**
     * conWidth is taken as the sum of the block widths, and conHeight as the line's content height
     * for bottom alignment.
     */
    private float conHeight;
    private int offsetLen;
    private boolean isFirstLine;
    private boolean isEndLine;
    private boolean isBlankSpaceLine;

    public ArrayList<ContentBlock> getList() {
        return list;
    }

    public void addList(ContentBlock block) {
        list.add(block);
    }

    public void removeList(int index) {
        list.remove(index);
    }

    public ContentBlock getBlock(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }

    /**
     * Places the blocks from left to right. Justified lines spread the free width evenly over
     * the gaps (a single block stays at the start); the others keep the block spacing and start
     * at the margin, end at the right edge, or sit in the middle.
     */
    public void lineComposing() {
        int count = list.size();
        if (count == 0) {
            return;
        }
        // The room from the left margin to the line's end.
        float available = lineWidth - marginLeft;
        float gap = lineSpace;
        // A single justified block keeps lineSpace, which also avoids dividing by zero.
        if (align == ALIGN_JUSTIFY && count > 1) {
            // Example: lineWidth 300, margin 20, conWidth 250 and 4 blocks give (280 - 250) / 3 =
            // 10.
            gap = (available - conWidth) / (count - 1);
        }
        // With the numbers above, used is 250 + 10 * 3 = 280, which fills the available room.
        float used = conWidth + gap * (count - 1);
        float x = startX + marginLeft;
        if (align == ALIGN_RIGHT) {
            // Right alignment ignores the margin, so the last block ends at startX + lineWidth.
            x = startX + lineWidth - used;
        } else if (align == ALIGN_CENTER) {
            // Centred within the room after the margin.
            x = startX + marginLeft + (available - used) / 2;
        }
        for (ContentBlock block : list) {
            block.setX(x);
            block.setBlockSpace(gap);
            // The last block ends at x + used only when conWidth equals the sum of the block
            // widths.
            x += block.getWidth() + gap;
        }
        // Vertical placement is redone after every horizontal layout.
        resetY();
    }

    /**
     * Puts every block on the line: blocks lower than the line sit on its bottom, blocks without a
     * height take the line's.
     */
    public void resetY() {
        for (ContentBlock block : list) {
            if (block.getHeight() <= 0) {
                // A block with a height of zero or less takes the line's content height.
                block.setHeight(conHeight);
            }
            // Blocks sit on the bottom: height 20 on a conHeight of 30 gives y = startY + 10.
            // Taller blocks stay at startY.
            block.setY(startY + Math.max(0, conHeight - block.getHeight()));
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        for (ContentBlock block : list) {
            block.draw(canvas, paint);
        }
    }

    /**
     * Each block is cleaned before the list is emptied, and the line can then be filled again.
     */
    public void clean() {
        for (ContentBlock block : list) {
            block.clean();
        }
        list.clear();
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void setConWidth(float conWidth) {
        this.conWidth = conWidth;
    }

    public float getConHeight() {
        return conHeight;
    }

    public void setConHeight(float conHeight) {
        this.conHeight = conHeight;
    }

    public int getOffsetLen() {
        return offsetLen;
    }

    public void setOffsetLen(int offsetLen) {
        this.offsetLen = offsetLen;
    }

    public boolean getIsFirstLine() {
        return isFirstLine;
    }

    public void setIsFirstLine(boolean isFirstLine) {
        this.isFirstLine = isFirstLine;
    }

    public boolean getIsEndLine() {
        return isEndLine;
    }

    public void setIsEndLine(boolean isEndLine) {
        this.isEndLine = isEndLine;
    }

    public boolean getIsBlankSpaceLine() {
        return isBlankSpaceLine;
    }

    public void setIsBlankSpaceLine(boolean isBlankSpaceLine) {
        this.isBlankSpaceLine = isBlankSpaceLine;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (ContentBlock block : list) {
            // Only text characters are included. Images, ads and the end bar add nothing.
            if (block instanceof TextChar) {
                sb.append(((TextChar) block).getString());
            }
        }
        return sb.toString();
    }
}
