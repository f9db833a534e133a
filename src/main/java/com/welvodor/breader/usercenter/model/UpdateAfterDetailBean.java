/*
 * One button definition: display text and a scheme string, stored and returned unchanged by plain
 * accessors.
 */
package com.welvodor.breader.usercenter.model;

public class UpdateAfterDetailBean {

    private String text;
    private String scheme;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
