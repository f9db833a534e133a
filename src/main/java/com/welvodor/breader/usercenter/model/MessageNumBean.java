/*
 * Public-field holder for a single message count.
 */
package com.welvodor.breader.usercenter.model;

public class MessageNumBean {

    public int msgNum;
}
