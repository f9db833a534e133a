/*
 * Notice list payload. noticeList holds MessageList entries, each with public fields for the
 * notice text, sender, related object and comment ids, and a publishTime stored as a long.
 */
package com.welvodor.breader.usercenter.model;

import java.util.List;

public class MessageBean {

    public List<MessageList> noticeList;

    public static class MessageList {

        public String objectId;
        public String content;
        public String rightImg;
        public long publishTime;
        public int type;
        public String sendUserNickName;
        public int videoId;
        public String objectName;
        public int commentId;
        public int secondCommentId;
        public String sendUserAvatar;
        // 跳转用
        public String deepLinkUrl;

    }

}
