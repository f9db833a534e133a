package com.welvodor.breader.bookstore.model;

/**
 * 书籍结束视频链接model
 */
public class BookEndVideoUriModel {
    /**
     * 视频uri
     */
    public String uri;
}
