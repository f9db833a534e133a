/*
 * Handles a click on a push notification delivered through the vendor channel. onMessage reads the
 * "scheme" extra and picks the welcome or home screen depending on whether a visitor id exists. It
 * then reports the click to analytics and schedules a task-completion call three seconds later.
 * Finally it starts the chosen screen and finishes itself. Any exception on this path ends the
 * handling without starting anything.
 */
package com.welvodor.breader.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.external.HomeLaunchManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PushClickEvent;
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.HashMap;
import java.util.Map;

public class BKPushActivity extends UmengNotifyClickActivity {
    /**
     * Bound to the main looper and static, so runnables posted here still fire after this activity
     * has finished; they keep a reference to it until they run.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        try {
            Intent targetIntent;
            String scheme = getExtraString(intent, "scheme");
            if (TextUtils.isEmpty(UserManager.getVisitorId())) {
                targetIntent = new Intent(this, BKWelcomeActivity.class);
                //非登录状态先登录
                if (!TextUtils.isEmpty(scheme)) {
                    // The scheme is handed to HomeLaunchManager with the tag "A5" instead of being
                    // put on the intent, so it can be acted on after the welcome flow.
                    HomeLaunchManager.getInstance().setPendingScheme(scheme,"A5");
                }
            } else {
                targetIntent = new Intent(this, BKHomeActivity.class);
                if (!TextUtils.isEmpty(scheme)) {
                    // When a visitor id exists, the scheme travels in a nested bundle under
                    // "home_bundle_key".
                    Bundle bundle = new Bundle();
                    bundle.putString("scheme", scheme);
                    targetIntent.putExtra("home_bundle_key", bundle);
                }
            }
            if (!TextUtils.isEmpty(scheme)) {
                // For example, a scheme whose query is userPushTaskId=12&source=ab gives pushId
                // "12" and pushSource "ab". A missing parameter puts null into the map.
                Uri uri = Uri.parse(scheme);
                Map<String, String> map = new HashMap<>();
                String taskId = uri.getQueryParameter("userPushTaskId");
                String source = uri.getQueryParameter("source");
                map.put("pushId", taskId);
                map.put("pushSource", source);
                MobclickAgent.onEvent(AppContextHolder.globalContext, "UMMENG_PUSH_CLICK", map);
            }

            Bundle bd = intent.getExtras();
            if (bd != null) {
                String bundle = "bundle: " + bd.toString();
            }
            PushClickEvent.trackPushClickEvent(getExtraString(intent, "id"), getExtraString(intent, "type"), "厂商通道", "厂商通道推送", scheme);

            // A non-empty "taskId" extra selects numeric task completion, which also carries
            // reward tip texts. Otherwise completion is keyed by the scheme. Both paths wait 3000
            // ms.
            String taskId = getExtraString(intent, "taskId");
            if (!TextUtils.isEmpty(taskId)) {
                String tipText = getExtraString(intent, "taskRewardTip");
                String tipContent = getExtraString(intent, "taskRewardContent");
                final int taskFinishId = StringUtils.strToInt(taskId);
                mainHandler.postDelayed(new PushTaskRunnable(this, taskFinishId, tipText, tipContent), 3000);
            } else {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // scheme is captured from onMessage; when it is empty the delayed runnable
                        // does nothing.
                        if (!TextUtils.isEmpty(scheme)) {
                            BKTaskFinishManager.getInstance().completePushClickTask(BKPushActivity.this, scheme);
                        }
                    }
                }, 3000);
            }

            // This activity only forwards the click: it starts the target and closes at once.
            startActivity(targetIntent);
            MobclickAgent.onEvent(BKPushActivity.this, "PUSH_CLICK");
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Falls back to "" only when getStringExtra throws. A missing key returns null, which is why
     * callers test with TextUtils.isEmpty.
     */
    private String getExtraString(Intent intent, String key) {
        String value = "";
        try {
            value = intent.getStringExtra(key);
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }


}
