/*
 * Claims task rewards from the server and shows BKTaskFinishDialog for coin rewards. A single
 * shared instance holds the activity as a weak reference, the task id, the dialog flag and the
 * caller's callback. init and firstTaskWechatLogin set these and then send the request, and the
 * response handler reads them only when it arrives, so a later call that overwrites them changes
 * which title and callback an earlier response uses. On success it posts a TaskFinishEvent and
 * forwards the result, 1500 ms later when the result's isShow flag is set. completePushClickTask
 * and pushTaskComplete are separate paths that show no dialog.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.TaskRewardRequest;
import com.welvodor.breader.commonlib.bus.TaskFinishEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.TaskFinish;
import com.welvodor.breader.commonlib.utils.ToolsToast;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class BKTaskFinishManager {
    public static final String DEFAULT_TASK_INDEX = "https://increase.bookapp.example/BKH5-welfare_task.html";

    /**
     * Task ids are sent to the server as decimal strings, so TASK_SHARE goes out as "7".
     */
    public static final int TASK_CHECKIN = 1;
    public static final int TASK_START_READ = 2;
    public static final int TASK_ADD_SHELF = 3;
    public static final int TASK_BIND_PHONE = 4;
    public static final int TASK_BIND_WECHAT = 5;
    public static final int TASK_SHARE = 7;
    public static final int TASK_READ_PUSH = 8;
    public static final int TASK_READ_CHAPTER = 10;
    public static final int TASK_CALENDAR = 44;
    public static final int TASK_REWARD = 16;

    RequestCallback callback;

    /**
     * Main-looper handler that delays callback delivery by the same 1500 ms the reward dialog
     * stays open.
     */
    private static Handler sHanlder = new Handler(Looper.getMainLooper());

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile BKTaskFinishManager mInstance;
    private TaskFinish mTaskFinish;
    private int mTaskId;
    private boolean hideDialog;

    private WeakReference<Activity> mContext;

    private BKTaskFinishManager() {
    }

    public static BKTaskFinishManager getInstance() {
        if (mInstance == null) {
            synchronized (BKTaskFinishManager.class) {
                if (mInstance == null) {
                    mInstance = new BKTaskFinishManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Sends the request only when the user is logged in and the task switch is on; otherwise
     * nothing happens. The callback is cleared here, so this plain form notifies no caller.
     */
    public void init(Activity context, int taskId) {
        mContext = new WeakReference<>(context);
        mTaskId = taskId;
        hideDialog = false;
        callback = null;
        if (AppConfig.isLogin()) {
            if (ConfigManager.getInstance().isTaskSwitchOn()) {
                sendRequest(taskId);
            }
        }
    }

    /**
     * If either check in init fails, requestCallback is stored but never invoked.
     */
    public void init(Activity context, int taskId, RequestCallback requestCallback) {
        // The callback is stored after the request is sent, and success reads the field when it
        // runs. The plain init clears any earlier callback.
        init(context, taskId);
        callback = requestCallback;
    }

    /**
     * 微信登录专用
     */
    public void firstTaskWechatLogin(Activity context, int taskId, RequestCallback requestCallback) {
        // Unlike init, this path does not require a login, and the callback is set before the
        // request goes out.
        mContext = new WeakReference<>(context);
        mTaskId = taskId;
        callback = requestCallback;
        hideDialog = false;
        //请求接口
        if (ConfigManager.getInstance().isTaskSwitchOn()) {
            sendRequest(taskId);
        }
    }

    public void completePushClickTask(Activity context, String scheme) {
        if (ConfigManager.getInstance().isTaskSwitchOn()) {
            // Independent of the shared state: it reports TASK_READ_PUSH for the given activity
            // and never shows the dialog.
            new TaskRewardRequest(context, "" + TASK_READ_PUSH, new RequestCallback() {
                @Override
                public void success(Object o) {
                    TaskFinish taskFinish = (TaskFinish) o;
                    if (taskFinish.isShow()) {
                        // The toast appears only when adaptiveJump returns false for the scheme;
                        // failures are ignored.
                        if (!NavigationUtils.adaptiveJump(scheme)) {
                            ToolsToast.showToastCenterWithIconAndContentTask("阅读推送任务", taskFinish.getRewardNum(), true, false);
                        }
                    }
                }

                @Override
                public void fail(String msg) {

                }
            });
        }
    }

    private void sendRequest(int taskId) {
        // If the activity has already been collected, no request is sent and the callback is never
        // called.
        if (mContext.get() != null) {
            new TaskRewardRequest(mContext.get(), "" + taskId, new RequestCallback() {
                @Override
                public void success(Object o) {
                    // Stored in the shared field, which showTaskDialog reads.
                    mTaskFinish = (TaskFinish) o;
                    if (!hideDialog) {
                        showTaskDialog();
                    }

                    // Posted on every success, whether or not a dialog appears.
                    EventBus.getDefault().post(new TaskFinishEvent());
                    if (mTaskFinish != null) {
                        if (mTaskFinish.isShow()) {
                            if (callback != null) {
                                // The runnable reads the callback field when it fires, so a
                                // callback set by another call within the 1500 ms receives this
                                // result.
                                sHanlder.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.success(o);
                                    }
                                }, 1500);
                            }
                        } else {
                            // When isShow is false the result is forwarded at once; when the
                            // result is null the callback receives nothing.
                            if (callback != null) {
                                callback.success(o);
                            }
                        }
                    }
                }

                @Override
                public void fail(String msg) {
                    if (callback != null) {
                        callback.fail(msg);
                    }
                }
            });
        }
    }

    /**
     * Needs neither a login nor the task switch and shows no dialog. The anonymous callback uses
     * the parameter, not the field, so later calls cannot redirect this result.
     */
    public void pushTaskComplete(Activity activity, int taskId, RequestCallback callback) {
        mContext = new WeakReference<>(activity);
        mTaskId = taskId;
        this.callback = callback;

        new TaskRewardRequest(activity, "" + taskId, new RequestCallback() {
            @Override
            public void success(Object o) {
                if (callback != null) {
                    callback.success(o);
                }
            }

            @Override
            public void fail(String msg) {
                if (callback != null) {
                    callback.fail(msg);
                }
            }
        });
    }
    /**
     * Maps the shared task id to the dialog title; ids without a case, such as TASK_CALENDAR and
     * TASK_REWARD, get the default title.
     */
    private String getTitle() {
        switch (mTaskId) {
            case TASK_START_READ:
                return "阅读一本书";
            case TASK_ADD_SHELF:
                return "加入书架";
            case TASK_BIND_PHONE:
                return "绑定手机号";
            case TASK_BIND_WECHAT:
                return "绑定微信号";
            case TASK_SHARE:
                return "邀请好友";
            case TASK_READ_PUSH:
                return "阅读推送消息";
            case TASK_READ_CHAPTER:
                return "看一本书1章";
            case TASK_CHECKIN:
                return "签到";
            case 14:
                return "邀请有效用户";
            default:
                return "恭喜";
        }
    }

    private boolean showTaskDialog() {
        // All conditions must hold: the activity is alive, a result exists, the user is logged in,
        // the reward type is "1", the reward is positive and isShow is set. Example: type "1" with
        // a reward of 0 shows nothing and returns false.
        if (mContext.get() != null && mTaskFinish != null && AppConfig.isLogin()) {
            if ("1".equals(mTaskFinish.getRewardType()) && mTaskFinish.getRewardNum() > 0) {
                if (mTaskFinish.isShow()) {
                    new BKTaskFinishDialog(mContext.get(), getTitle(), mTaskFinish.getRewardNum());
                    return true;
                }
            }
        }

        return false;
    }
}
