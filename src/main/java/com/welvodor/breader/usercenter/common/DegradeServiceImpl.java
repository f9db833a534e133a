/*
 * Handles ARouter's lost-route callback by treating an unresolved path as a sign that the client
 * is outdated, then pushing a forced upgrade. onLost runs getUpdate, which needs an activity on
 * top of ActivityStackManager's stack and no download already running in BKUpdateManager. It then
 * runs a LoadingTask, and on success it warns the user and passes the returned UpdateInfo to
 * BKUpdateManager.
 */
package com.welvodor.breader.usercenter.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.service.DegradeService;
import com.miraro.appdata.LoadingTask;
import com.alibaba.android.arouter.facade.Postcard;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.usercenter.model.UpdateInfo;

@Route(path = "/usercenter/degrade")
public class DegradeServiceImpl implements DegradeService {
    @Override
    public void onLost(Context context, Postcard postcard) {
        getUpdate();
    }

    @Override
    public void init(Context context) {
    }

    private void getUpdate() {
        // Checking isEmpty first avoids calling peek on an empty stack. Without an activity there
        // is nothing to pass to LoadingTask or the update manager, so the call does nothing.
        final Activity activity = ActivityStackManager.getStack().isEmpty() ? null : ActivityStackManager.getStack().peek();
        if (activity == null) {
            return;
        }
        // Skips a second request while an update download is in progress.
        if (BKUpdateManager.isDownLoading()) {
            return;
        }
        new LoadingTask(activity, "获取信息..", new RequestCallback() {
            @Override
            public void success(Object result) {
                Toast.makeText(AppContextHolder.globalContext, "客户端版本过低，请升级", Toast.LENGTH_LONG).show();
                UpdateInfo updateInfo = (UpdateInfo) result;
                boolean isFileExist = false;
                // A null info or an empty URL leaves isFileExist false, so no existing file is
                // assumed.
                if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getUrl())) {
                    isFileExist = BKUpdateManager.isFileExist(updateInfo.getUrl());
                }
                //必须更新
                new BKUpdateManager().setFyUpdate(activity, updateInfo, true, isFileExist, 3);
            }
            @Override
            public void fail(String error) {
            }
        });
    }
}
