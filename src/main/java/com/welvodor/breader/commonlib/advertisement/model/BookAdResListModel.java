package com.welvodor.breader.commonlib.advertisement.model;

import java.util.List;

/**
 * Holds the list of book ad resources in resultList, which stays null until set; each entry can be
 * filtered with isInvalid.
 */
public class BookAdResListModel {
    private List<BookAdResBean> resultList;

    public List<BookAdResBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<BookAdResBean> resultList) {
        this.resultList = resultList;
    }
}
