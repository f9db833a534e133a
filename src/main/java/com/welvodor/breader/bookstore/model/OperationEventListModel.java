/*
 * Six public strings describing one event entry, each null until assigned.
 */
package com.welvodor.breader.bookstore.model;

public class OperationEventListModel {

    public String title;
    public String subTitle;
    public String picUrl;
    public String coverGif;
    public String tag;
    public String scheme;
}
