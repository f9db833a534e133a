/*
 * Holds a reading history as a list of BookInfo, starting empty.
 */
package com.welvodor.breader.commonlib.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class HistoryModel {
    public List<BookInfo> bookInfoList=new ArrayList<>();
}
