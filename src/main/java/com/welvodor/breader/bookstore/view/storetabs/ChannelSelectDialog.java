/*
 * Full-screen dialog that slides from the bottom and lets the user edit the home channel list in a
 * four-column grid with drag reordering. The constructor reads the saved list from preferences and
 * then calls show(), which runs onCreate; onCreate inflates the layout and builds the adapter from
 * the saved list and an empty channel list. When the dialog closes through the adapter's
 * CloseListener or on a key press, the adapter's current my-channel list is handed to the
 * callback.
 */
package com.welvodor.breader.bookstore.view.storetabs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.BookstoreFragment;
import com.welvodor.breader.bookstore.view.storetabs.adapter.ChannelAdapter;
import com.welvodor.breader.bookstore.view.storetabs.drag.ItemDragHelperCallback;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ChannelSelectDialog extends CustomDialog {
    private RecyclerView channelRecycler;
    private ChannelAdapter adapter;
    private View errorLayout;
    private Activity activity;
    /**
     * savedChannels holds the list read from preferences and given to the adapter; channels stays
     * null until initView replaces it with an empty list.
     */
    private ArrayList<ChannelEntity> channels, savedChannels;
    private BookstoreFragment.OnChannelListListener callback;
    /**
     * The adapter uses this to close the dialog, and the callback receives the edited list before
     * dismiss, so closing from inside the grid still reports the result.
     */
    CloseListener closeListener = new CloseListener() {
        @Override
        public void closeDialog() {
            if (callback != null) {
                callback.setChannelList(adapter.getMyChannelList());
            }
            dismiss();
        }
    };

    public ChannelSelectDialog(Activity activity, BookstoreFragment.OnChannelListListener callback) {
        super(activity);
        this.activity = activity;
        loadChannels();
        // Must be set before show() below, because show runs onCreate and initView, which hand
        // savedChannels to the adapter.
        savedChannels = loadChannels();
        this.callback = callback;
        // Creating the dialog also displays it.
        show();
    }

    private void initView() {
        errorLayout = findViewById(R.id.error_layout);
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                retryLoad();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        channelRecycler = (RecyclerView) findViewById(R.id.recy_channel);
        if (channels == null) {
            channels = new ArrayList<>();
        }
        final GridLayoutManager manager = new GridLayoutManager(activity, 4);
        channelRecycler.setLayoutManager(manager);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        // The same ItemTouchHelper is attached to the grid and also passed to the adapter.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(channelRecycler);
        adapter = new ChannelAdapter(activity, helper, savedChannels, channels, closeListener);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型 1 和 3 的条目占一格，其余占满整行
                int viewType = adapter.getItemViewType(position);
                // e.g. an item of type 2 returns 4 and takes a whole row, while four items of type
                // 1 or 3 share one row.
                return (viewType != 1 && viewType != 3) ? 4 : 1;
            }
        });
        channelRecycler.setAdapter(adapter);
        adapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        retryLoad();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.bk_bookstore_channel_layout);
        initView();
        setCanceledOnTouchOutside(true);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.PopuAnimationDown);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window fills the screen, and bottom gravity with the PopuAnimationDown style sets
        // where it is anchored and how it animates in.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press reports the current list, not only Back; the key then goes to the default
        // handling.
        if (callback != null) {
            callback.setChannelList(adapter.getMyChannelList());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Implemented by closeListener and given to the adapter, which calls closeDialog to report the
     * list and dismiss the dialog.
     */
    public interface CloseListener {
        void closeDialog();
    }

    /**
     * Reads the JSON stored under home_channel_key; a missing or empty value gives an empty list,
     * and any other value is parsed into ChannelEntity items.
     */
    private ArrayList<ChannelEntity> loadChannels() {
        ArrayList<ChannelEntity> channelList;
        String beforeJson;
        if (TextUtils.isEmpty(PreferenceUtils.getPreferences("home_channel_key")))
            channelList = new ArrayList<>();
        else {
            beforeJson = PreferenceUtils.getPreferences("home_channel_key");
            channelList = !TextUtils.isEmpty(PreferenceUtils.getPreferences("home_channel_key")) ? (ArrayList<ChannelEntity>) AppGsonUtils.gsonToList(beforeJson, ChannelEntity.class) : new ArrayList<ChannelEntity>();
        }
        return channelList;
    }

    private void retryLoad() {
    }
}
