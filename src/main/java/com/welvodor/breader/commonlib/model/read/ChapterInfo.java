/*
 * Holds one chapter's position and display data for the reader: the book and chapter ids, name,
 * number, length, offsets, optional URL, timestamp, ad and lock flags. Instances are filled
 * through setters or the three-argument constructor. They can be copied either with
 * cloneChapterinfo or with the copy constructor, and both give a field-by-field copy. The setters
 * for the book id and chapter id turn null into an empty string, while the other String setters
 * store whatever they are given.
 */
package com.welvodor.breader.commonlib.model.read;

public class ChapterInfo implements Cloneable {
    private String bookId = "";// 书籍id
    private String chapterId = "";// 章节的ID
    private String chapterName = "";// 章节名
    private int chapterNum = 1;// 章节号
    private int chapterSize = 0;// 章节长度
    private int bookOffset = 0;// 章节起始字符在整本书中的绝对位置，从0开始计算
    private int chapterOffset = 0;// 章节偏移，从0开始计算
    private String chapterUrl = "";// 章节的URL地址，可选
    private String timestamp;// 时间戳
    private boolean isAd;
    private boolean isChapterCommendAd;
    private int redPacketStatus; //红包状态
    private int isLuckyPrizeLock;
    public ChapterInfo() {

    }

    /**
     * Uses Object.clone, which Cloneable allows, so every field is copied shallowly, and the
     * String fields end up shared by the copy and the original. If cloning fails, the stack trace
     * is printed and null is returned, so callers must be ready for null.
     */
    public ChapterInfo cloneChapterinfo() {
        ChapterInfo result = null;
        try {
            result = (ChapterInfo) this.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public String getBookID() {
        return bookId;
    }

    public int getBookOffset() {
        return bookOffset;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public int getChapterOffset() {
        return chapterOffset;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public int getIsLuckyPrizeLock() {
        return isLuckyPrizeLock;
    }

    /**
     * Builds the key from the chapter number alone, so chapter 12 gives "12_". Keys are therefore
     * only distinct within one book.
     */
    public String getKey() {
        return chapterNum + "_";
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public int getSize() {
        return chapterSize;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isChapterCommendAd() {
        return isChapterCommendAd;
    }

    /**
     * A null argument is stored as "", so getBookID returns "" rather than null for values set
     * here.
     */
    public void setBookID(String bookId) {
        if (bookId == null) {
            this.bookId = "";
        } else {
            this.bookId = bookId;
        }
    }

    public void setBookOffset(int bookOffset) {
        this.bookOffset = bookOffset;
    }

    public void setChapterCommendAd(boolean chapterCommendAd) {
        isChapterCommendAd = chapterCommendAd;
    }

    /**
     * A null argument becomes "", but the three-argument constructor stores cid as passed, so
     * getChapterId can still return null.
     */
    public void setChapterId(String chapterId) {
        if (chapterId == null) {
            this.chapterId = "";
        } else {
            this.chapterId = chapterId;
        }
    }

    /**
     * There is no null guard here, unlike setChapterId, so getChapterName may return null.
     */
    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setChapterOffset(int chapterOffset) {
        this.chapterOffset = chapterOffset;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    public void setIsLuckyPrizeLock(int isLuckyPrizeLock) {
        this.isLuckyPrizeLock = isLuckyPrizeLock;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public void setSize(int chapterSize) {
        this.chapterSize = chapterSize;
    }

    /**
     * The timestamp field starts out null, so getTimestamp returns null until this setter has been
     * called.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Sets only the id, name and number. Every other field keeps its default: book id "", size and
     * offsets 0, timestamp null, flags false.
     */
    public ChapterInfo(String cid, String chapterName, int chapterNum) {
        this.chapterId = cid;
        this.chapterName = chapterName;
        this.chapterNum = chapterNum;
    }

    /**
     * Copies all thirteen fields through the getters, giving the same result as cloneChapterinfo
     * but without a null return. Passing a null chapterInfo throws NullPointerException.
     */
    public ChapterInfo(ChapterInfo chapterInfo) {
        this.bookId = chapterInfo.getBookID();
        this.chapterId = chapterInfo.getChapterId();
        this.chapterName = chapterInfo.getChapterName();
        this.chapterNum = chapterInfo.getChapterNum();
        this.chapterSize = chapterInfo.getSize();
        this.bookOffset = chapterInfo.getBookOffset();
        this.chapterOffset = chapterInfo.getChapterOffset();
        this.chapterUrl = chapterInfo.getChapterUrl();
        this.timestamp = chapterInfo.getTimestamp();
        this.isAd = chapterInfo.isAd();
        this.isChapterCommendAd = chapterInfo.isChapterCommendAd();
        this.redPacketStatus = chapterInfo.getRedPacketStatus();
        this.isLuckyPrizeLock = chapterInfo.getIsLuckyPrizeLock();
    }
}
