/*
 * Message telling whether the user is on the reading page; the flag is false until
 * setmIsUserInBookView sets it.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：用户是否在阅读页里面
 */
public class UserInBookViewEvent {
    public boolean isUserInBookView() {
        return mIsUserInBookView;
    }

    public void setmIsUserInBookView(boolean mIsUserInBookView) {
        this.mIsUserInBookView = mIsUserInBookView;
    }

    private boolean mIsUserInBookView;
}
