/*
 * Callbacks that the reader menu calls for user actions such as changing chapters, jumping by
 * progress, changing font and spacing, theme or page-flip mode, opening screens, and hiding ads.
 */
package com.welvodor.breader.bookview.view.menuView;

public interface MenuActionListener {
    //用户操作监听
    void openGrant();
    boolean changeFontSize(float handSpace, float letterSpace, int font);
    void openDirectory();
    void openSetting();
    void nextChapter();
    void preChapter();
    void bookJump(float progress);
    void changeFlipage(int type);
    void startDetail();
    void back();
    void addBookshelf();
    void changeTheme(boolean isManual, int progress, int type, int x, int y);

    void getCash();

    void feedback();

    void bookCircle();

    void hideAd();

    void startListenBook();


}
