/*
 * Shows a titled list of DialogSelectModel options in a RecyclerView with one entry marked as
 * selected, and leaves item clicks to the caller's ListenSetAdapter.OnItemClickListener. The
 * constructor works out the selected index from selectValue before the dialog is created, and
 * onCreate then hands that index to the adapter. In the code shown here, only the close icon or a
 * touch outside dismisses the dialog.
 */
package com.welvodor.breader.bookview.listenBook.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.listenBook.model.DialogSelectModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ListenBookSetDialog extends CustomDialog{
    private Activity mActivity;
    private String mTitle;
    private List<DialogSelectModel> mModelList = new ArrayList<>();
    /**
     * Stays -1 when no option matches the selected value.
     */
    private int mSelectPosition = -1;
    private ImageView mIvClose;
    private TextView mTvDialogTitle;
    private RecyclerView mRecyclerView;
    private ListenSetAdapter mAdapter;
    private ListenSetAdapter.OnItemClickListener mClickListener;
    private LinearLayoutManager mLayoutManager;

    public ListenBookSetDialog(Activity activity, String title, List<DialogSelectModel> modelList, String selectValue, ListenSetAdapter.OnItemClickListener clickListener) {
        super(activity);
        this.mActivity = activity;
        this.mModelList = modelList;
        this.mTitle = title;
        mClickListener = clickListener;
        initSelectPosition(modelList, selectValue);
    }

    /**
     * Scans the whole list without stopping, so the last match wins: values a, b, a with
     * selectValue a give 2. An empty selectValue or a null list leaves the position at -1.
     */
    private void initSelectPosition(List<DialogSelectModel> modelList, String selectValue) {
        if (TextUtils.isEmpty(selectValue) || modelList == null) {
            return;
        }
        for (int i = 0; i < modelList.size(); i++) {
            if (selectValue.equals(modelList.get(i).selectValue)) {
                mSelectPosition = i;
            }
        }
    }

    private void initView(){
        mIvClose = findViewById(R.id.iv_close);
        mTvDialogTitle = findViewById(R.id.tv_dialog_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        // The adapter gets the list, listener and selected position as they are at creation.
        // Nothing here passes it a new position later.
        mAdapter = new ListenSetAdapter(mActivity, mModelList, mClickListener, mSelectPosition);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mTvDialogTitle.setText(mTitle);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so its findViewById calls can find the views.
        setCoverNightView(R.layout.dialog_listen_book_set);
        initView();
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.DialogBottomInAnim);  //添加动画
    }
}
