/*
 * Pairs the text shown in a selection dialog with the value kept once that entry is chosen, as two
 * public strings.
 */
package com.welvodor.breader.bookview.listenBook.model;

public class DialogSelectModel {
    /** 展示在dialog中内容 */
    public String showContent;

    /** 选择之后存下来的数据 */
    public String selectValue;

    public DialogSelectModel(String showContent, String selectValue) {
        this.showContent = showContent;
        this.selectValue = selectValue;
    }
}
