package com.welvodor.breader.usercenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvodor.breader.usercenter.R;

/**
 * 充值遇到问题弹窗：创建即显示，列出电话、QQ、微信客服，可换支付方式重试或关闭。
 */
public class ChargeHelpDialog extends Dialog {

    /**
     * Constructing the dialog also shows it. Ids are assigned so the views built in code can still
     * be found by id.
     */
    public ChargeHelpDialog(Activity activity) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Top padding is halved to leave less space above the close icon.
        layout.setPadding(padding, padding / 2, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        layout.setBackground(bg);

        ImageView closeView = new ImageView(activity);
        closeView.setId(R.id.charge_help_dialog_close_btn);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The close icon is a 24dp square aligned to the end edge.
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density));
        closeParams.gravity = Gravity.END;
        layout.addView(closeView, closeParams);

        layout.addView(text(activity, R.id.charge_help_dialog_title, R.string.charge_help_dialog_title, 18, "#333333"));
        layout.addView(text(activity, R.id.charge_help_dialog_subtitle, R.string.charge_help_dialog_subtitle, 13, "#999999"));
        layout.addView(contact(activity, R.id.charge_help_phone_layout, R.mipmap.charge_help_phone_icon, R.string.charge_help_phone_title, padding));
        layout.addView(contact(activity, R.id.charge_help_qq_layout, R.mipmap.charge_help_qq_icon, R.string.charge_help_qq_title, padding));
        layout.addView(contact(activity, R.id.charge_help_wechat_layout, R.mipmap.charge_help_wechat_icon, R.string.charge_help_wechat_title, padding));
        // Id 0 leaves this line without an id.
        layout.addView(text(activity, 0, R.string.charge_help_info_time, 12, "#999999"));

        TextView changeView = text(activity, R.id.charge_help_dialog_change_pay_mode, R.string.charge_help_dialog_charge_pay_mode, 16, "#FFFFFF");
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(activity.getResources().getColor(R.color.main_theme_color));
        buttonBg.setCornerRadius(20 * density);
        changeView.setBackground(buttonBg);
        changeView.setPadding(0, padding / 2, 0, padding / 2);
        // This button only dismisses the dialog, the same as the close icon.
        changeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams changeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        changeParams.topMargin = padding;
        layout.addView(changeView, changeParams);

        setContentView(layout);
        // A transparent window lets the rounded corners of the background show.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        show();
    }

    /**
     * id 0 means no id is set. color must be a string Color.parseColor accepts, such as "#333333",
     * or it throws IllegalArgumentException.
     */
    private static TextView text(Activity activity, int id, int text, int size, String color) {
        TextView view = new TextView(activity);
        if (id != 0) {
            view.setId(id);
        }
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static TextView contact(Activity activity, int id, int icon, int text, int padding) {
        // Reuses text(), then switches to start-aligned, vertically centred text with the icon at
        // the start and half the padding as the gap.
        TextView view = text(activity, id, text, 15, "#333333");
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        view.setCompoundDrawablePadding(padding / 2);
        view.setPadding(0, padding / 2, 0, 0);
        return view;
    }
}
