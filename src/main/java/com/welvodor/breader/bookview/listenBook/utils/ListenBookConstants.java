/*
 * Shared key names and a request code for the listen-book feature.
 */
package com.welvodor.breader.bookview.listenBook.utils;

public class ListenBookConstants {

    /** 听书服务器下发key键 */
    public static final String KEY_SERVER_ENT = "ent";

    /**
     * Keys under which a book's id and chapter number are passed along.
     */
    public static final String BOOK_ID_KEY = "bookId";
    public static final String CHAPTER_NUM_KEY = "chapterNum";

    public static final String BOOK_INFO_DATA_KEY = "bookInfoData";

    /** 听书vip权益购买的request code */
    public static final int LISTEN_BOOK_VIP_REQUEST_CODE = 1000;
}
