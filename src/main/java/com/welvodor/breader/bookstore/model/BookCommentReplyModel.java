/*
 * Holds one comment with its replies. Each reply item carries its own id, author name, avatar URL,
 * text and a long time value, and the reply list starts empty.
 */
package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.BookCommentModel;

import java.util.ArrayList;
import java.util.List;

public class BookCommentReplyModel {
    public BookCommentModel commentInfo;
    public List<BookCommentReplyItemModel> replyList = new ArrayList<>();

    public static class BookCommentReplyItemModel{
        public String replyId;
        public String name;
        public String headUrl;
        public String content;
        public long time;
    }

}
