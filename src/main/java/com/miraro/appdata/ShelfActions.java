/*
 * Declares three no-argument shelf operations that a screen implements.
 */
package com.miraro.appdata;

/**
 *
 *把书架支持的特定于界面的操作封装起来供书架对应的界面使用
 */
public interface ShelfActions
{
    void switchShelfView();
    void showEditMode();
    void deleteSelectBooks();
}
