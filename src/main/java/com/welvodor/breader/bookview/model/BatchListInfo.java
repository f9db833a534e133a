/*
 * Turns one response JSON object into a list of batch offers, an account record and a book record.
 * The batch list and the book record come from that object and the account record from its
 * "accountInfo" sub-object. getBatchInfoList returns the live list, not a copy.
 */
package com.welvodor.breader.bookview.model;

import com.welvodor.breader.commonlib.model.AccountInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchListInfo {

    private List<BatchInfo> batchInfoList = new ArrayList<>();
    private AccountInfo accountInfo;
    private BookInfo bookInfo;

    public BatchListInfo(JSONObject bookJson) throws JSONException {
        // An absent or non-array "batchList" leaves the list empty instead of failing, but any
        // element that is not an object makes getJSONObject throw JSONException.
        JSONArray jsonArray = bookJson.optJSONArray("batchList");
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject batchJson = jsonArray.getJSONObject(i);
                batchInfoList.add(new BatchInfo(batchJson));
            }
        }
        accountInfo = new AccountInfo(bookJson.optJSONObject("accountInfo"));
        // The book record is built from the whole response object, not from a nested one.
        bookInfo = new BookInfo(bookJson);
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public List<BatchInfo> getBatchInfoList() {
        return batchInfoList;
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }
}
