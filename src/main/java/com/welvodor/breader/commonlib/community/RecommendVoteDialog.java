package com.welvodor.breader.commonlib.community;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.RecommendCountRequest;
import com.miraro.appdata.RecommendVoteTask;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 推荐票投票弹框: loads how many recommendation votes the user holds, lets them pick 1, 2 or 3
 * of them (never more than held) and gives them to the book.
 */
public class RecommendVoteDialog extends CustomDialog {

    private final Activity mActivity;
    private final String mBookId;
    /** Votes the user holds; -1 until the count has arrived. */
    private int mHaveVotes = -1;
    private int mSelectedVotes;
    private TextView[] mVoteOptions;
    private TextView mMyVotes;
    private TextView mVotes;
    private View mHaveVotesView;
    private View mNotVoteView;
    private TextView mGiveVote;

    public RecommendVoteDialog(Activity activity, String bookId) {
        super(activity);
        mActivity = activity;
        mBookId = bookId;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_vote_first) {
                selectVotes(1);
            } else if (id == R.id.tv_vote_second) {
                selectVotes(2);
            } else if (id == R.id.tv_vote_three) {
                selectVotes(3);
            } else if (id == R.id.tv_give_vote) {
                giveVote();
            } else if (id == R.id.tv_get_vote) {
                // Votes are earned by tasks: go to the task center.
                dismiss();
                NavigationUtils.startTaskFragment();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateToBottom(savedInstanceState);
        setCoverNightView(R.layout.recommend_vote_dialog_layout);
        mVoteOptions = new TextView[]{findViewById(R.id.tv_vote_first), findViewById(R.id.tv_vote_second), findViewById(R.id.tv_vote_three)};
        for (TextView option : mVoteOptions) {
            option.setOnClickListener(mOnClickListener);
        }
        mMyVotes = findViewById(R.id.tv_my_votes);
        mVotes = findViewById(R.id.tv_votes);
        mHaveVotesView = findViewById(R.id.tv_have_votes);
        mNotVoteView = findViewById(R.id.tv_not_vote);
        mGiveVote = findViewById(R.id.tv_give_vote);
        mGiveVote.setOnClickListener(mOnClickListener);
        findViewById(R.id.tv_get_vote).setOnClickListener(mOnClickListener);
        bindVotes();
        new RecommendCountRequest(mActivity, new RequestCallback() {
            @Override
            public void success(Object data) {
                mHaveVotes = data instanceof Integer ? (Integer) data : 0;
                bindVotes();
            }

            @Override
            public void fail(String msg) {
                AppCommonUtils.showToast(msg, false);
            }
        });
    }

    private void bindVotes() {
        int have = Math.max(mHaveVotes, 0);
        mMyVotes.setText(String.valueOf(have));
        mHaveVotesView.setVisibility(have > 0 ? View.VISIBLE : View.GONE);
        mNotVoteView.setVisibility(mHaveVotes == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < mVoteOptions.length; i++) {
            mVoteOptions[i].setEnabled(i + 1 <= have);
        }
        selectVotes(Math.min(Math.max(mSelectedVotes, 1), have));
    }

    /**
     * A choice above the votes held is refused; 0 leaves nothing selected and the vote button
     * off.
     */
    private void selectVotes(int votes) {
        if (votes > Math.max(mHaveVotes, 0)) {
            return;
        }
        mSelectedVotes = votes;
        for (int i = 0; i < mVoteOptions.length; i++) {
            mVoteOptions[i].setSelected(i + 1 == votes);
        }
        mVotes.setText(String.valueOf(votes));
        mGiveVote.setEnabled(votes > 0);
    }

    private void giveVote() {
        if (mSelectedVotes <= 0) {
            return;
        }
        mGiveVote.setEnabled(false);
        new RecommendVoteTask(mBookId, mSelectedVotes, mActivity, new RequestCallback() {
            @Override
            public void success(Object data) {
                AppCommonUtils.showToast("投票成功", false);
                if (isShowing()) {
                    dismiss();
                }
            }

            @Override
            public void fail(String msg) {
                AppCommonUtils.showToast(msg, false);
                mGiveVote.setEnabled(true);
            }
        });
    }
}
