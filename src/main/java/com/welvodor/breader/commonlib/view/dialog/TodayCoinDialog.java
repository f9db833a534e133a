/*
 * Shows a dialog summing up the reader's coins for today: chapters read, the percentage of users
 * beaten and the top earner, with close and exit buttons. onCreate sets the layout and initView
 * wires the views. initData then binds any cached JSON model at once, and binds again with the
 * model delivered to ExitBookDialogTask's success callback. The exit button calls the host's
 * OnExitBookViewCallback before dismissing, and every dismissal reports a close event.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.circle.CircleImageView;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.ExitBookDialogTask;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.TodayCoinModel;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 描述：今日金币弹框
 */
public class TodayCoinDialog extends CustomDialog {

    private Activity mContext;
    private String mBookId;
    private String mChapterId;
    private TextView mCoinNum;
    private TextView mReadChapterNum;
    private CircleImageView mChampionAvatar;
    private TextView mChampionNickname;
    private TextView mChampionMoney;
    private TextView mDefeatPercent;
    private OnExitBookViewCallback mCallback;

    /**
     * When the activity is null, finishing or destroyed, it returns before storing anything, so
     * the callback, activity and ids stay null.
     */
    public TodayCoinDialog(Activity context, String bookId, String chapterId, OnExitBookViewCallback callback) {
        super(context);
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        mCallback = callback;
        mContext = context;
        mBookId = bookId;
        mChapterId = chapterId;
    }

    /**
     * Both buttons share this listener, and other ids are only tracked. On exit the host callback
     * runs before dismiss(), so the host acts while the dialog is still showing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.coin_close) {
                dismiss();
            } else if (id == R.id.coin_exit) {
                mCallback.onExitBookView();
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_coin_dialog_layout);
        initView();
    }


    private void initView() {
        findViewById(R.id.coin_close).setOnClickListener(mOnClickListener);
        findViewById(R.id.coin_exit).setOnClickListener(mOnClickListener);
        mReadChapterNum = findViewById(R.id.coin_user_read_chapter_num);
        mDefeatPercent = findViewById(R.id.coin_user_defeat_percent);
        mCoinNum = findViewById(R.id.coin_user_coin_num);
        mChampionAvatar = findViewById(R.id.coin_champion_avatar);
        mChampionMoney = findViewById(R.id.coin_champion_money);
        mChampionNickname = findViewById(R.id.coin_champion_nickname);
        // Touching outside or pressing back cancels the dialog, and cancelling goes through the
        // dismiss override below.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initData();
    }

    /**
     * A cached model under KEY_TODAY_COIN_DATA fills the views at once, and a successful request
     * then overwrites them. A failed request leaves what the cache bound, or the layout defaults
     * when nothing was cached.
     */
    private void initData() {
        String cache = PreferenceUtils.getPreferences("KEY_TODAY_COIN_DATA", null);
        if (!TextUtils.isEmpty(cache)) {
            TodayCoinModel model = AppGsonUtils.GsonToBean(cache, TodayCoinModel.class);
            bindView(model);
        }

        new ExitBookDialogTask(mBookId, mChapterId, mContext, new RequestCallback() {
            @Override
            public void success(Object data) {
                TodayCoinModel tcm = (TodayCoinModel) data;
                bindView(tcm);
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Each view changes only when its value is present, so a later model that lacks a field keeps
     * the earlier text. Each call reports an exposure event, so a cache hit followed by a
     * successful request reports two.
     */
    private void bindView(TodayCoinModel tcm) {
        EventReporter.onEvent(AppContextHolder.globalContext, "TODAY_COIN_DIALOG_EXPOSURE");
        int todayReadChapterCount = tcm.getTodayReadChapterCount();
        int todayReadChapterCountLimit = tcm.getTodayReadChapterCountLimit();
        // A limit flag of 0 picks the plain count string and 1 picks the unlimited variant. For
        // example, count 5 with flag 1 formats the unlimited string with "5". A zero count or any
        // other flag leaves the text unchanged.
        if (todayReadChapterCount > 0 && todayReadChapterCountLimit == 0) {
            mReadChapterNum.setText(AppContextHolder.globalContext.getResources().getString(R.string.coin_today_read_chapter_num, String.valueOf(todayReadChapterCount)));
        } else if (todayReadChapterCount > 0 && todayReadChapterCountLimit == 1) {
            mReadChapterNum.setText(AppContextHolder.globalContext.getResources().getString(R.string.coin_today_read_chapter_num_unlimit, String.valueOf(todayReadChapterCount)));
        }

        int todayCoin = tcm.getTodayCoin();
        if (todayCoin > 0) {
            mCoinNum.setText(String.valueOf(todayCoin));
        }

        String defeatPercent = tcm.getDefeatPercent();
        if (!TextUtils.isEmpty(defeatPercent)) {
            mDefeatPercent.setText(defeatPercent + "%");
        }


        // Without top-earner data, the avatar, nickname and money keep their previous contents.
        TodayCoinModel.CoinTop ct = tcm.getCoinTop();
        if (ct == null) {
            return;
        }
        String headImage = ct.getHeadImage();
        // The placeholder shows while the image loads, and the circle transform crops the avatar
        // round.
        Glide.with(mContext).load(headImage)
                .placeholder(R.mipmap.default_avater)
                .bitmapTransform(new GlideCircleTransform(mContext)).into(mChampionAvatar);

        String nickName = ct.getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            // Names of one or two characters show whole. Longer names keep the first and last
            // character around an ellipsis, so "Reader" becomes "R...r".
            if (nickName.length() <= 2) {
                mChampionNickname.setText(nickName);
            } else if (nickName.length() > 2 ) {
                String head = nickName.substring(0, 1);
                String tail = nickName.substring(nickName.length() - 1);
                mChampionNickname.setText(head + "..." + tail);
            }
        }

        double money = ct.getTodayMoney();
        if (todayCoin > 0) {
            mChampionMoney.setText(String.valueOf(money));
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        EventReporter.onEvent(AppContextHolder.globalContext, "TODAY_COIN_CLOSE_DIALOG_CLICK");
    }

    public interface OnExitBookViewCallback {
        void onExitBookView();
    }

    /**
     * Three hours in milliseconds: 3 × 60 × 60 × 1000 = 10,800,000.
     */
    public final static int COIN_SHOW_DIALOG_DURATION = 3 * 60 * 60 * 1000;


}
