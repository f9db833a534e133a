package com.zenlalio.game.view.verify.bean;

/**
 * 防沉迷提示文案：类型、标题与内容
 */
public class CopyWriting {
    private String type;
    private String title;
    private String msg;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes.
        return "CopyWriting{type='" + type + "', title='" + title + "', msg='" + msg + "'}";
    }
}
