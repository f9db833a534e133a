package com.welvodor.breader.commonlib.view.guide;

import android.view.View;

/**
 * A guide on screen, as its Curtain.CallBack sees it.
 */
public interface IGuide {

    /**
     * Finds a view in the layout given to Curtain.setTopView.
     */
    View findViewByIdInTopView(int id);

    /**
     * Closes the guide; the CallBack's onDismiss follows.
     */
    void dismissGuide();
}
