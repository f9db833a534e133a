/*
 * Two distinct int type constants, 1 and 2, for the message list and null message cases.
 */
package com.welvodor.breader.usercenter.model;

public class MessageEntity {

    public static final int  TYPE_MESSAGE_LIST  = 1;
    public static final int  TYPE_MESSAGE_NULL  = 2;
}
