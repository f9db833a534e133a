/*
 * Builds and shows custom-styled toasts from the global application context, inflating a layout on
 * each call and filling in text, icons or colours before setting gravity and duration. The three
 * black variants share and reuse one static Toast. On API level N_MR1 they pass it through hook,
 * which uses the reflective fields resolved in the static block to swap the toast's internal
 * handler for SafelyHandlerWrapper. showCenterToast keeps one toast visible for five seconds by
 * re-showing it on a timer through showCustomToast. The other methods create a fresh Toast each
 * time and return it so callers can cancel it.
 */
package com.welvodor.breader.commonlib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Toast 提示类
 */
public class ToolsToast {
    /**
     * Shared by showBlackToast, showBlackCenterToast and showBlackCenterToastForReadPage. It is
     * created lazily on first use and then given a new view, duration and gravity on every call.
     */
    private static Toast mBlackToast;

    //这两个Field是Hook代码的时候用的
    private static Field sField_TN;
    /**
     * Both fields stay null unless the platform is N_MR1 and the reflective lookup succeeds. hook
     * is only called on that same level, and a null field there throws inside hook's try, where it
     * is just printed.
     */
    private static Field sField_TN_Handler;

    // sField_TN_Handler.get(mTN) = mHandler  mTN 的handler字段
    // SafelyHandler 对handler字段进行分装额外处理

    static {
        // The lookup runs once, at class load; a missing field is caught and printed, so class
        // initialization does not fail.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the Toast's inner mTN.mHandler with a wrapper that forwards to the original
     * handler. It expects the fields from the static block to be set.
     */
    private static void hook(Toast toast) {
        try {
            Object tn = sField_TN.get(toast);  // Toast的mTN字段
            Handler preHandler = (Handler) sField_TN_Handler.get(tn); // mTN的handler字段
            // The wrapper is built on the calling thread, so that thread needs a Looper; otherwise
            // the Handler constructor throws and the toast keeps its original handler.
            sField_TN_Handler.set(tn, new SafelyHandlerWrapper(preHandler));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 通过hook 处理android 7.1 toast 崩溃问题
    private static class SafelyHandlerWrapper extends Handler {

        /**
         * The toast's original handler; every message is passed on to it unchanged.
         */
        private Handler impl;

        public SafelyHandlerWrapper(Handler impl) {
            this.impl = impl;
        }

        /**
         * Forwards to the original handler and prints any Throwable instead of rethrowing it, so a
         * failure while showing or hiding the toast does not reach the looper.
         */
        @Override
        public void handleMessage(Message msg) {
            try {
                impl.handleMessage(msg);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Shows the message near the top, 100 dp down, using the shared black toast; on any failure
     * the error is printed and nothing is shown.
     */
    public static void showBlackToast(String message, boolean isLong) {
        try {
            Context context = AppContextHolder.globalContext;
            //获取LayoutInflater对象
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //由LayoutInflater对象加载toast布局
            TextView text = (TextView) inflater.inflate(R.layout.toast_top_layout, null);
            text.setText(message);
            if (mBlackToast == null) {
                mBlackToast = new Toast(context);
            }
            mBlackToast.setView(text);
            mBlackToast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            mBlackToast.setGravity(Gravity.TOP, 0, AppCommonUtils.dipToPixel(100));
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
                hook(mBlackToast);
            }
            mBlackToast.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showBlackToast, but the toast is centered with no offset.
     */
    public static void showBlackCenterToast(String message, boolean isLong) {
        try {
            Context context = AppContextHolder.globalContext;
            //获取LayoutInflater对象
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //由LayoutInflater对象加载toast布局
            TextView text = (TextView) inflater.inflate(R.layout.toast_top_layout, null);
            text.setText(message);
            if (mBlackToast == null) {
                mBlackToast = new Toast(context);
            }
            mBlackToast.setView(text);
            mBlackToast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            mBlackToast.setGravity(Gravity.CENTER, 0, 0);
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
                hook(mBlackToast);
            }
            mBlackToast.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Centered variant that uses the read-page layout and sets the read-page text colour before
     * showing the shared black toast.
     */
    public static void showBlackCenterToastForReadPage(String message, boolean isLong) {
        try {
            Context context = AppContextHolder.globalContext;
            //获取LayoutInflater对象
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //由LayoutInflater对象加载toast布局
            TextView text = (TextView) inflater.inflate(R.layout.toast_center_layout_readpage, null);
            text.setTextColor(context.getResources().getColor(R.color.readpage_toast_text_color));
            text.setText(message);
            if (mBlackToast == null) {
                mBlackToast = new Toast(context);
            }
            mBlackToast.setView(text);
            mBlackToast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            mBlackToast.setGravity(Gravity.CENTER, 0, 0);
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
                hook(mBlackToast);
            }
            mBlackToast.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the share-style toast 44 dp below center for about five seconds. Unlike the black
     * variants, an Exception here is reported as an event carrying its message rather than
     * printed.
     */
    public static void showCenterToast(String message) {
        try {
            Context context = AppContextHolder.globalContext;
            //获取LayoutInflater对象
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //由LayoutInflater对象加载toast布局
            TextView text = (TextView) inflater.inflate(R.layout.toast_center_share_layout, null);
            text.setText(message);
            // Needs its own Toast, because showCustomToast keeps calling show on this exact
            // instance until it cancels it.
            Toast toast = new Toast(context);
            toast.setView(text);
            toast.setGravity(Gravity.CENTER, 0, AppCommonUtils.dipToPixel(44));
            showCustomToast(toast, 5000);
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_SHARE_TOAST_EXCEPTION", "exception:",e.getMessage());
        }
    }

    /**
     * Keeps a toast up longer than LENGTH_LONG. The first timer calls show at once and then every
     * 2000 ms, and a second timer cancels the toast and the repeating timer after totalDuration
     * ms. For 5000, show runs at 0, 2000 and 4000 ms and everything stops at 5000 ms. Both tasks
     * run on Timer background threads, not on the caller's thread.
     */
    private static void showCustomToast(final Toast toast, final int totalDuration) {
        //设置多长时间显示
        final Timer timer = new Timer();
        //设置每隔多长时间调用show方法
        timer.schedule(new TimerTask() {
            public void run() {
                toast.show();
            }
        }, 0, 2000);

        //总共显示多长时间
        new Timer().schedule(new TimerTask() {
            public void run() {
                if (toast != null && timer != null) {
                    toast.cancel();
                    timer.cancel();
                }
            }
        }, totalDuration);
    }

    /**
     * Shows a full-width toast at the top, 44 dp down, and returns it. There is no try here, so
     * inflation or cast errors reach the caller.
     */
    public static Toast showToastBelowActionBar(String msg, boolean showLong) {
        Context context = AppContextHolder.globalContext;
        // 初始化自定义的toast布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView text = (TextView) inflater.inflate(R.layout.toast_below_actionbar_layout, null);
        text.setText(msg);
        Toast toast = new Toast(context);
        toast.setDuration(showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(text);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, AppCommonUtils.dipToPixel(44));
        toast.show();
        return toast;
    }

    /**
     * @param msg     显示的内容
     * @param iconId  图标icon资源id
     * @param showLong toast显示的持续时间
     *                 带有图标的Toast
     */
    public static Toast showToastCenterWithIconAndContent(String msg, @DrawableRes int iconId, boolean showLong) {
        // Fills the text view and the image view of the inflated layout; iconId must be a drawable
        // resource.
        Context context = AppContextHolder.globalContext;
        // 初始化自定义的toast布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_center_layout, null);
        TextView textContent = layout.findViewById(R.id.tv_toast_content);
        ImageView textIcon = layout.findViewById(R.id.iv_toast_icon);
        textContent.setText(msg);
        textIcon.setImageResource(iconId);
        Toast toast = new Toast(context);
        toast.setDuration(showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }


    /**
     * @param msg     显示的内容
     *                书架图有图标的Toast
     */
    public static Toast showToastCenterWithIconAndContentTask(String msg, int coinNum, boolean showLong, boolean showBg) {
        // Forwards to the five-argument overload with -1 as the icon.
        return showToastCenterWithIconAndContentTask(msg, -1, coinNum, showLong, showBg);
    }

    /**
     * 第三期看书赚钱吐司
     */
    public static Toast showToastCenterWithTaskFinish(int coinNum, boolean showLong, boolean isNight, int registerDay, int taskId) {
        // Shows the reading-reward toast with coinNum in its text and places it 115 dp above
        // center. It switches the background, icon and text colour between night and day
        // resources. It then reports an exposure event with taskId, registerDay and a style label.
        Context context = AppContextHolder.globalContext;
        // 初始化自定义的toast布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.bk_dialog_excitation_finish_layout, null);
        TextView textContent = layout.findViewById(R.id.tv_read_task_finish);
        LinearLayout laoutBg = layout.findViewById(R.id.lay_read_task_finish);
        ImageView iconIv = layout.findViewById(R.id.img_read_task_finish);

        textContent.setText(coinNum + "金币领取成功");

        if (isNight) {
            laoutBg.setBackgroundResource(R.mipmap.icon_read_task_finish_bg_night_w);
            iconIv.setImageResource(R.mipmap.icon_read_task_progress_night);
            textContent.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.book_view_coin_get_color_night));

        } else {
            laoutBg.setBackgroundResource(R.mipmap.icon_read_task_finish_bg_w);
            iconIv.setImageResource(R.mipmap.icon_read_task_progress);
            textContent.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.book_view_coin_get_color_day));
        }
        Toast toast = new Toast(context);
        toast.setDuration(showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(layout);
        // With CENTER gravity, a negative y offset moves the toast upward.
        toast.setGravity(Gravity.CENTER, 0, AppCommonUtils.dp2px(AppContextHolder.globalContext, -115));
        toast.show();
        // Values are stored as strings, so taskId 12 is sent as "12".
        HashMap params = new HashMap();
        params.put("taskId",taskId+"");
        params.put("registerDay",registerDay+"");
        params.put("style","三期吐司样式");
        EventReporter.onEvent(AppContextHolder.globalContext,"NEW_READ_EXCITATION_TASK_COIN_EXPOSURE",params);
        return toast;
    }

    /**
     * @param icon   图标icon资源id
     * @param msg    显示的内容
     *               图标Toast
     */
    public static Toast showToastCenterWithIconAndContentTask(String msg, int icon, int coinNum, boolean showLong, boolean showBg) {
        // Fills the title and the coin line, so coinNum 20 reads "+20金币". For the background view,
        // showBg picks VISIBLE or GONE; GONE also removes the view from layout.
        Context context = AppContextHolder.globalContext;
        // 初始化自定义的toast布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.bk_dialog_task_finish_layout, null);
        View bgView = layout.findViewById(R.id.task_view_bg);
        TextView title = layout.findViewById(R.id.task_title_tv);
        TextView taskCoin = layout.findViewById(R.id.task_coin_tv);
        title.setText(msg);
        taskCoin.setText("+" + coinNum + "金币");

        if (showBg) {
            bgView.setVisibility(View.VISIBLE);
        } else {
            bgView.setVisibility(View.GONE);
        }

        ImageView loadTv = layout.findViewById(R.id.iv_finish_loading);
        // The image's drawable in the layout must be an AnimationDrawable, or this cast throws to
        // the caller.
        final AnimationDrawable adProgress = (AnimationDrawable) loadTv.getDrawable();    //获取動畫對象
        adProgress.start();

        // Handler() binds to the calling thread's Looper, so this method must run on a looper
        // thread such as the main thread. The animation stops after 1500 ms even if the toast is
        // still visible.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                adProgress.stop();  //1.5秒後動畫停止
            }
        }, 1500);

        Toast toast = new Toast(context);
        toast.setDuration(showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    /**
     * @param msg  显示的内容
     *             醒目的Toast
     */
    public static Toast showToastObvious(String msg) {
        // Starts from the platform's default text toast and restyles it: long duration, centered,
        // custom background, and 16 dp bold white text when the view's first child is a TextView.
        Toast toast = Toast.makeText(AppContextHolder.globalContext, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View layout = toast.getView();
        // getView can return null; in that case the plain toast is shown without any restyling.
        if (layout != null) {
            layout.setBackgroundResource(R.drawable.toast_bg_obvious);
        }
        // Restyling depends on the default toast layout: if the first child is not a TextView, the
        // text keeps its default look, and any error here is ignored.
        try {
            if (layout instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) layout;
                if (viewGroup.getChildAt(0) instanceof TextView) {
                    TextView textView = (TextView) viewGroup.getChildAt(0);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(0xffffffff);
                }
            }
        } catch (Exception e) {
        }
        toast.show();
        return toast;
    }


    /**
     * push任务完成吐司 自定义title和内容
     */
    public static Toast showToastPushTaskFinish(String title, String content, boolean showLong) {
        // Shows a full-screen push-reward toast. The title goes into tv_reward_tip and the content
        // into tv_reward_content; a null or empty argument leaves the layout's own text in place.
        try {
            Context context = AppContextHolder.globalContext;
            // 初始化自定义的toast布局
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.bk_dialog_push_task_finish_layout, null);
            TextView textContent = layout.findViewById(R.id.tv_reward_tip);
            TextView textTitle = layout.findViewById(R.id.tv_reward_content);

            if (!TextUtils.isEmpty(title)) {
                textContent.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                textTitle.setText(content);
            }

            Toast toast = new Toast(context);
            toast.setDuration(showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setView(layout);
            // FILL stretches the view over the whole screen in both directions.
            toast.setGravity(Gravity.FILL, 0, 0);
            toast.show();
            return toast;
        } catch (Exception e) {
            // Callers get null when nothing was shown.
            return null;
        }
    }
}
