package com.miraro.appdata;

import com.welvodor.breader.commonlib.model.read.ChapterInfo;

/**
 * A chapter as the reading buffer holds it: where its characters lie in the buffer (start and
 * end position, -1 while none is loaded) and how many of them are there.
 */
public class BufferChapterInfo extends ChapterInfo {
    /**
     * A new instance holds no buffered characters: start and end are -1 and bufferLen is 0.
     */
    private int bufferLen;
    private int bufferStart = -1;
    private int bufferEnd = -1;

    public BufferChapterInfo() {
    }

    /**
     * Copies the ChapterInfo part and then the buffer position, so the copy points at the same
     * buffer range as info.
     */
    public BufferChapterInfo(BufferChapterInfo info) {
        super(info);
        // The book ID is set from info on top of the ChapterInfo copy.
        setBookID(info.getBookID());
        this.bufferLen = info.bufferLen;
        this.bufferStart = info.bufferStart;
        this.bufferEnd = info.bufferEnd;
    }

    public int getBufferLen() {
        return bufferLen;
    }

    public void setBufferLen(int bufferLen) {
        this.bufferLen = bufferLen;
    }

    public int getBufferStart() {
        return bufferStart;
    }

    public void setBufferStart(int bufferStart) {
        this.bufferStart = bufferStart;
    }

    public int getBufferEnd() {
        return bufferEnd;
    }

    public void setBufferEnd(int bufferEnd) {
        this.bufferEnd = bufferEnd;
    }
}
