// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (not served by any registry): a row of text
// above the content that follows the layout's refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    private final TextView title;
    private final TextView lastTime;
    private boolean enableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        title = new TextView(context);
        title.setText(REFRESH_HEADER_PULLING);
        lastTime = new TextView(context);
        lastTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        lastTime.setVisibility(View.GONE);
        addView(title);
        addView(lastTime);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        lastTime.setVisibility(enable && lastTime.length() > 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Called by the layout on each state change. */
    public void onStateChanged(RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                title.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                title.setText(REFRESH_HEADER_RELEASE);
                break;
            case RefreshReleased:
            case Refreshing:
                title.setText(REFRESH_HEADER_REFRESHING);
                break;
            case Loading:
                title.setText(REFRESH_HEADER_LOADING);
                break;
            default:
                break;
        }
    }

    /** Called by the layout when a refresh ends. */
    public void onFinish(boolean success) {
        title.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success) {
            lastTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date()));
            lastTime.setVisibility(enableLastTime ? View.VISIBLE : View.GONE);
        }
    }
}
