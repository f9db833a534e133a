/*
 * Top-level comments with their total count. Each comment and each reply implements
 * MultiItemEntity, so a multi-type adapter can choose a layout from getItemType.
 */
package com.welvodor.breader.bookstore.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CommentFirstData {
    public int commentNum;
    public List<CommentList> commentList = new ArrayList<>();

    public static class CommentList implements MultiItemEntity {
        public long userId;
        public String avatar;
        public String nickName;
        public String content;
        public long publishTime;
        public int id;
        public int position;
        public int starsNum;
        public boolean starStatus;
        public int secondCommentNum;
        public long totalCount;
        public int secondPage;
        public int positionCount;
        public boolean owner;
        /**
         * Unlike commentList above, this is not initialized, so it is null until assigned.
         */
        public List<VideoCommentSecondModel> secondCommentList;

        /**
         * Returns TYPE_COMMENT_PARENT (1) whatever the field values are, so the code depends only
         * on the class.
         */
        @Override
        public int getItemType() {
            return CommentEntity.TYPE_COMMENT_PARENT;
        }

        public static class VideoCommentSecondModel implements MultiItemEntity {
            public long userId; //用户id
            public String avatar; //用户头像地址
            public String nickName; //用户昵称
            public String content; //评论内容
            public long publishTime;//发表时间
            public int id;//评论id
            public int position;//位置
            public int positionCount;//层数
            public int childPosition;//服务于二级评论
            public boolean owner;


            /**
             * Fixed at TYPE_COMMENT_CHILD (2), so replies report a different code from parents
             * when both share one list.
             */
            @Override
            public int getItemType() {
                return CommentEntity.TYPE_COMMENT_CHILD;
            }
        }
    }


}
