/*
 * Wraps the list of single books already triggered, each identified only by its long book id.
 */
package com.welvodor.breader.commonlib.model.readMotivation;

import java.util.List;

public class TriggeredSingleBookListModel {
    public List<SingleBook> list;

    public static class SingleBook {
        public long bookId;
    }
}
