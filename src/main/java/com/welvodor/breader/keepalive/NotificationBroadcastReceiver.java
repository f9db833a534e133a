/*
 * Handles a tap on a local push notification. It clears the badge, then opens the welcome screen
 * when there is no visitor id or the home screen otherwise, passing the notification's link along
 * in a different way for each. Both branches record the same analytics event and push log entry
 * with the notification id.
 */
package com.welvodor.breader.keepalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.HomeLaunchManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.log.pushlog.PushLogInfoHelper;
import com.welvodor.breader.commonlib.utils.BadgeNumberManager;
import com.welvodor.breader.view.BKHomeActivity;
import com.welvodor.breader.view.BKWelcomeActivity;
import com.umeng.analytics.MobclickAgent;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    private static Handler sMainThreadHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Clears the badge count that was set to 1 when the notification was posted.
            BadgeNumberManager.showHuaWeiBageNum(context, 0);
            String scheme = intent.getStringExtra("linkUrl");
            String id = intent.getStringExtra("id");
            String token = UserManager.getVisitorId();

            // With no visitor id, the link is held in HomeLaunchManager for later instead of being
            // given to the activity.
            if (TextUtils.isEmpty(token)) {
                Intent newIntent = new Intent(context, BKWelcomeActivity.class);
                if (!TextUtils.isEmpty(scheme)) {
                    HomeLaunchManager.getInstance().setPendingScheme(scheme, "A5");
                }
                // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP
                // removes activities above an existing instance.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(newIntent);
                MobclickAgent.onEvent(context, "LOCAL_NOTIFICATION_CLICK");
                PushLogInfoHelper.getInstance().geneLog("9", id, "2");
            } else {
                Intent newIntent = new Intent(context, BKHomeActivity.class);
                if (!TextUtils.isEmpty(scheme)) {
                    Bundle bundle = new Bundle();
                    // The link reaches the home screen in a nested bundle under home_bundle_key,
                    // with the key scheme.
                    bundle.putString("scheme", scheme);
                    newIntent.putExtra("home_bundle_key", bundle);
                }
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(newIntent);
                MobclickAgent.onEvent(context, "LOCAL_NOTIFICATION_CLICK");
                PushLogInfoHelper.getInstance().geneLog("9", id, "2");
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
