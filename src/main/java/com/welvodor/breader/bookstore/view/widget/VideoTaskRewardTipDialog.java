package com.welvodor.breader.bookstore.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvodor.breader.bookstore.R;

/**
 * 看视频领金币的规则说明，点"知道了"关闭。
 */
public class VideoTaskRewardTipDialog extends Dialog {

    public VideoTaskRewardTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3 this is 60 px. The bottom edge gets 30 px, and okView adds another 30 px
        // under its text.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        layout.setBackground(bg);
        TextView tipView = new TextView(context);
        tipView.setText(R.string.video_task_reward_tip);
        tipView.setTextSize(14);
        tipView.setTextColor(Color.parseColor("#333333"));
        tipView.setLineSpacing(4 * density, 1f);
        layout.addView(tipView);
        TextView okView = new TextView(context);
        okView.setText("知道了");
        okView.setTextSize(16);
        okView.setTextColor(Color.parseColor("#FF5A5F"));
        okView.setGravity(Gravity.CENTER);
        okView.setPadding(0, padding / 2, 0, padding / 2);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(okView);
        setContentView(layout);
        // Without a transparent window background, the default dialog frame would show around the
        // rounded white layout. getWindow() can return null, so it is checked first.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
