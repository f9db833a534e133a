package com.miraro.appdata;

/**
 * Reads a chapter file a page at a time. Positions and sizes count characters. readMode 0 reads
 * the page that starts at position, any other value the page that ends there.
 */
public abstract class ChapterReader {
    protected String filePath;
    protected int pageSize;
    protected int position;
    protected int readMode;
    protected int totalChars;

    public void setInfo(String filePath, int pageSize, int position, int readMode) {
        // Another file resets the kept size so that getSize measures again; the same path keeps it
        // even when page or position change.
        if (this.filePath == null || !this.filePath.equals(filePath)) {
            this.totalChars = 0;
        }
        this.filePath = filePath;
        this.pageSize = pageSize;
        this.position = position;
        this.readMode = readMode;
    }

    /** The number of characters in the chapter. */
    public abstract int getSize();

    /** The page set by setInfo, or null when it can't be read. */
    public abstract ContentBlock[] read();
}
