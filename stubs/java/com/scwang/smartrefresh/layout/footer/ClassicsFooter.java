// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served by any registry): a row of text
// below the content that follows the layout's load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends LinearLayout {
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private final TextView title;
    private int finishDuration = 400;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        title = new TextView(context);
        title.setText(REFRESH_FOOTER_PULLING);
        addView(title);
    }

    public ClassicsFooter setFinishDuration(int millis) {
        finishDuration = millis;
        return this;
    }

    public int getFinishDuration() {
        return finishDuration;
    }

    public ClassicsFooter setTextSizeTitle(float sizeSp) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public boolean setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        title.setText(noMore ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
        return true;
    }

    /** Called by the layout on each state change. */
    public void onStateChanged(RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case PullUpToLoad:
                title.setText(REFRESH_FOOTER_PULLING);
                break;
            case ReleaseToLoad:
                title.setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                title.setText(REFRESH_FOOTER_LOADING);
                break;
            default:
                break;
        }
    }

    /** Called by the layout when a load ends. */
    public void onFinish() {
        // Always shows the finished text; the library's onFinish also takes a success flag and can
        // show a failure text.
        if (!noMoreData) {
            title.setText(REFRESH_FOOTER_FINISH);
        }
    }
}
