package com.welvodor.breader.commonlib.bus;

/**
 * 描述：书末评论
 */
public class BookEndCommentEvent {
}
