package com.welvodor.breader.usercenter.view.update;

import android.app.Activity;

import com.welvodor.breader.usercenter.model.UpdateContentBean;

import java.util.List;

/**
 * Rows for the update dialog's content list; they look the same as the post-update ones.
 */
public class NewContentAdapter extends AfterContentAdapter {

    public NewContentAdapter(Activity activity, List<UpdateContentBean.ContentList> contentList, boolean isDialog) {
        super(activity, contentList, isDialog);
    }
}
