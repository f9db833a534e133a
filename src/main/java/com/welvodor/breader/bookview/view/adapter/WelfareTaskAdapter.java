/*
 * Renders welfare task rows through BaseQuickAdapter, which inflates the row layout passed to the
 * constructor and calls convert once per task. convert chooses the reward badge's background and
 * caption from the task's state and then sets the task name. It also registers the row container
 * for child-click callbacks, so the host handles taps on a row.
 */
package com.welvodor.breader.bookview.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.model.WelfareModel;
import com.welvodor.breader.commonlib.utils.CalendarReminderUtils;

import java.util.List;

/**
 * 福利任务列表
 */
public class WelfareTaskAdapter extends BaseQuickAdapter<WelfareModel.UserTaskVO, BaseViewHolder> {
    private Context context;

    public WelfareTaskAdapter(List data, Context context) {
        super(R.layout.layout_welfare_adapter, data);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, WelfareModel.UserTaskVO userTaskVO) {
        TextView tvWelfareContent = helper.getView(R.id.tv_welfare_content);
        TextView tvWelfareCoin = helper.getView(R.id.tv_welfare_coin);
        RelativeLayout relWelfareCoin = helper.getView(R.id.rel_welfare_coin);

        // Tasks of subType 4 ignore isFinish. Their done state comes from whether a calendar event
        // with this exact title exists, and that check runs on every bind.
        if (userTaskVO.subType == 4) { // 日历的
            if (CalendarReminderUtils.checkCalendarEvent(context, "《必看免费小说》完成任务得金币")) {
                relWelfareCoin.setBackgroundResource(R.mipmap.icon_welfare_list_item_off);
                tvWelfareCoin.setTextColor(Color.parseColor("#FFFFFF"));
                tvWelfareCoin.setText("已完成");
            } else {
                relWelfareCoin.setBackgroundResource(R.mipmap.icon_welfare_list_item_on);
                tvWelfareCoin.setTextColor(Color.parseColor("#FFFFFF"));
                // For example, a rewardNum of 50 shows 50金币.
                tvWelfareCoin.setText(userTaskVO.rewardNum + "金币");
            }
        } else {
            // Only isFinish 0 counts as open and shows the reward. Any other value shows the
            // claimed caption on the off background.
            if (userTaskVO.isFinish == 0) {
                relWelfareCoin.setBackgroundResource(R.mipmap.icon_welfare_list_item_on);
                tvWelfareCoin.setTextColor(Color.parseColor("#FFFFFF"));
                tvWelfareCoin.setText(userTaskVO.rewardNum + "金币");
            } else {
                relWelfareCoin.setBackgroundResource(R.mipmap.icon_welfare_list_item_off);
                tvWelfareCoin.setTextColor(Color.parseColor("#FFFFFF"));
                tvWelfareCoin.setText("已领取");
            }
        }

        // String concatenation turns a null name into the text null, so setText never receives
        // null.
        tvWelfareContent.setText("" + userTaskVO.name);
        // Taps on this view reach the adapter's item-child click listener, not its item click
        // listener.
        helper.addOnClickListener(R.id.ral_welfare);
    }
}
