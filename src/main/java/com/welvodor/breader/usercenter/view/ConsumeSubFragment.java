package com.welvodor.breader.usercenter.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.usercenter.R;

/**
 * 消费记录页：章节购买、整本购买、签到奖励三类，点击进入对应的记录列表。
 */
public class ConsumeSubFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(entry(context, R.mipmap.consume_history_chapter_buy, R.string.consume_chapter_buy_title, "chapter"));
        root.addView(entry(context, R.mipmap.consume_history_book_buy, R.string.consume_book_buy_title, "book"));
        root.addView(entry(context, R.mipmap.consume_history_sign, R.string.consume_sign_title, "reward"));
        return root;
    }

    private View entry(Context context, int icon, int title, final String type) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextSize(15);
        view.setTextColor(context.getResources().getColor(R.color.home_black_textcolor));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        view.setCompoundDrawablePadding((int) (12 * density));
        view.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.startConsumeInfoListActivity(type);
            }
        });
        return view;
    }
}
