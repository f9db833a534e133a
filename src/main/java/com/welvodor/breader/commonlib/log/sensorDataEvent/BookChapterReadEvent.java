/*
 * Reports a BookChapterRead event for one chapter of a book, carrying the chapter's number and
 * name and three reading flags.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookChapterReadEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_chapter_num")
    private int chapterNum;

    @Expose
    @SerializedName("lw_chapter_name")
    private String chapterName;


    @Expose
    @SerializedName("lw_is_flip_read")
    private boolean isFlipRead;

    @Expose
    @SerializedName("lw_is_effective_read")
    private boolean isEffectiveRead;

    @Expose
    @SerializedName("lw_is_ad_chapter")
    private boolean isAdChapter;

    protected BookChapterReadEvent(String eventName) {
        super(eventName);
    }

    /**
     * The flags are primitive booleans copied straight from the caller, and bookId goes into the
     * inherited field.
     */
    public static void trackBookChapterReadEvent(String bookId,int chapterNum,String chapterName,boolean isFlipRead,boolean isEffectiveRead,boolean isAdChapter){
        BookChapterReadEvent event = new BookChapterReadEvent("BookChapterRead");
        event.bookId = bookId;
        event.chapterNum = chapterNum;
        event.chapterName = chapterName;
        event.isFlipRead = isFlipRead;
        event.isEffectiveRead = isEffectiveRead;
        event.isAdChapter = isAdChapter;
        event.track();
    }
}
