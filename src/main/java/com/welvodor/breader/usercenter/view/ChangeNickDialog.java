package com.welvodor.breader.usercenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.usercenter.R;

/**
 * 修改昵称弹窗：创建即显示，输入框预填旧昵称，确定时昵称非空才回调并关闭。
 */
public class ChangeNickDialog extends Dialog {

    //昵称最长字数
    private static final int MAX_LENGTH = 12;

    public ChangeNickDialog(Activity activity, String oldNick, final NickListener listener) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        layout.setBackground(bg);

        TextView titleView = new TextView(activity);
        titleView.setText(R.string.usercenter_nick_text);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);

        final EditText nickEdit = new EditText(activity);
        nickEdit.setId(R.id.nick_et);
        nickEdit.setSingleLine(true);
        nickEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        nickEdit.setText(oldNick);
        nickEdit.setSelection(nickEdit.getText().length());
        nickEdit.setBackgroundColor(activity.getResources().getColor(R.color.usercenter_nick_et_bg_color));
        nickEdit.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = padding;
        layout.addView(nickEdit, editParams);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(activity, "取消", Color.parseColor("#999999"), padding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(activity, "确定", activity.getResources().getColor(R.color.main_theme_color), padding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nick = nickEdit.getText().toString().trim();
                if (TextUtils.isEmpty(nick)) {
                    AppCommonUtils.showToast("昵称不能为空", false);
                    return;
                }
                if (listener != null) {
                    listener.setNick(nick);
                }
                dismiss();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        show();
    }

    private static TextView button(Activity activity, String text, int color, int padding, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, padding / 2, 0, padding / 2);
        view.setOnClickListener(listener);
        return view;
    }

    public interface NickListener {
        void setNick(String nickStr);
    }
}
