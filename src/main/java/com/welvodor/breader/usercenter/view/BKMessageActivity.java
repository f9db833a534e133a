/*
 * Shows the signed-in user's notice messages as a paged list. On start it fetches notices from the
 * server, stores any it gets in the local database tagged with the current username, and then
 * reads pages back from that database. If the fetch fails or returns an empty list, it reads the
 * database directly. Both database steps run in AsyncTasks, and the load task advances a shared
 * page counter that the adapter's load-more callback reuses. Tapping a message's ral_message child
 * opens its deep link.
 */
package com.welvodor.breader.usercenter.view;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miraro.appdata.NoticeListRequest;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.room.LocalDatabaseManager;
import com.welvodor.breader.commonlib.room.LocalMessage;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.MessageBean;
import com.welvodor.breader.usercenter.model.MessageBean.MessageList;
import com.welvodor.breader.usercenter.view.adapter.MessageCommentAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/usercenter/message")
public class BKMessageActivity extends BKBaseFragmentActivity
        implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private MessageCommentAdapter adapter;
    /**
     * Scratch storage for InsertMessagesTask, refilled on every insert run.
     */
    private LocalMessage[] messageEntities;
    private LocalMessage currentMessage;
    /**
     * The same list instance is handed to the adapter, so new rows appear by appending here and
     * calling notifyDataSetChanged.
     */
    private List<LocalMessage> messages = new ArrayList<>();
    /**
     * LoadMessagesTask writes this on its background thread and reads it in onPostExecute; it is
     * null when no user is signed in.
     */
    private List<LocalMessage> loadedMessages = new ArrayList<>();
    /**
     * Next page to query, starting at 1; LoadMessagesTask increments it after every query, whether
     * or not rows came back.
     */
    private int page = 1;
    private BKLoadingView loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_layout;
    }

    @Override
    protected void initView() {
        // Order matters: setupRecyclerView needs recyclerView bound, and bindItemClick and
        // initData's callbacks need the adapter it creates.
        initViews();
        setupRecyclerView();
        bindItemClick();
        initData();
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list reaches its end, using the counter already advanced
        // by the previous load.
        loadMessages(page);
    }

    private void bindItemClick() {
        adapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        int id = view.getId();
                        // Only the ral_message child navigates; position indexes the adapter data,
                        // which is the messages list.
                        if (id == R.id.ral_message) {
                            LocalMessage jumpMessage =
                                    (LocalMessage) adapter.getData().get(position);
                            NavigationUtils.navigationBreaderScheme(
                                    jumpMessage.deepLinkUrl, "");
                        }
                    }
                });
    }

    private void setupRecyclerView() {
        adapter = new MessageCommentAdapter(messages, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns one stored page for the current username, or null when no user is signed in;
     * LoadMessagesTask treats null like an empty page. It runs a database query and is called only
     * from that task's background thread.
     */
    private List<LocalMessage> queryLocalMessages(int page) {
        String session = getCurrentUsername();
        if (session != null) {
            return LocalDatabaseManager.getInstance()
                    .getAppDatabase()
                    .localMessageEntityDao()
                    .queryLocalMessagesForSizeEntity(page, session);
        }
        return null;
    }

    private void initData() {
        // The loading view stays visible until one of the request callbacks hides it.
        loadingView.setVisibility(View.VISIBLE);
        new NoticeListRequest(
                this,
                new RequestCallback() {
                    @Override
                    public void fail(String msg) {
                        loadingView.setVisibility(View.GONE);
                        // On failure, falls back to whatever is already stored in the database.
                        loadMessages(page);
                    }

                    @Override
                    public void success(Object data) {
                        // A null payload only hides the loading view, and no page is loaded in
                        // that case.
                        if (data != null) {
                            MessageBean messageBean = (MessageBean) data;
                            if (messageBean.noticeList.size() > 0) {
                                // The list is stored first; InsertMessagesTask loads a page only
                                // after the insert finishes, so the new rows are included.
                                saveMessages(messageBean.noticeList);
                            } else {
                                loadMessages(page);
                            }
                        }
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }

    private void saveMessages(List<MessageList> messages) {
        new InsertMessagesTask(messages).execute();
    }

    private void loadMessages(int page) {
        new LoadMessagesTask(page).execute();
    }

    private String getCurrentUsername() {
        // Returns null both when there is no user info and when the username is empty, so callers
        // need only a null check.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUsername())) {
            return userInfo.getUsername();
        }
        return null;
    }

    private void initViews() {
        loadingView = findViewById(R.id.bk_loading_view);
        View divider = findViewById(R.id.actionbar_divider);
        divider.setVisibility(View.VISIBLE);
        View backView = findViewById(R.id.actionbar_back);
        backView.setOnClickListener(backClickListener);
        TextView titleTxt = findViewById(R.id.actionbar_title);
        titleTxt.setText("消息");
        recyclerView = findViewById(R.id.rcy_message_list);
    }

    /**
     * Finishes the activity only for the action-bar back view; the click is reported to Sensors
     * analytics either way.
     */
    private View.OnClickListener backClickListener =
            new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    int id = view.getId();
                    if (id == R.id.actionbar_back) {
                        BKMessageActivity.this.finish();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };

    /**
     * Maps server notices to LocalMessage rows and bulk-inserts them off the main thread, then
     * starts a page load.
     */
    class InsertMessagesTask extends AsyncTask<Void, Void, Void> {

        List<MessageList> messages;

        public InsertMessagesTask(List<MessageList> messages) {
            this.messages = messages;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String session = getCurrentUsername();
                // With no signed-in user nothing is inserted, but onPostExecute still runs a load,
                // which then finds nothing.
                if (session != null) {
                    messageEntities = new LocalMessage[messages.size()];
                    for (int i = 0; i < messages.size(); i++) {
                        currentMessage = new LocalMessage();
                        currentMessage.publishTime = messages.get(i).publishTime;
                        currentMessage.sendUserNickName = messages.get(i).sendUserNickName;
                        currentMessage.sendUserAvatar = messages.get(i).sendUserAvatar;
                        currentMessage.rightImg = messages.get(i).rightImg;
                        currentMessage.deepLinkUrl = messages.get(i).deepLinkUrl;
                        currentMessage.content = messages.get(i).content;
                        currentMessage.type = messages.get(i).type;
                        currentMessage.videoId = messages.get(i).videoId;
                        currentMessage.commentId = messages.get(i).commentId;
                        currentMessage.secondCommentId = messages.get(i).secondCommentId;
                        // Tags each row with the username so queryLocalMessages can select this
                        // user's rows.
                        currentMessage.session = session;
                        currentMessage.objectId = messages.get(i).objectId;
                        currentMessage.objectName = messages.get(i).objectName;
                        messageEntities[i] = currentMessage;
                    }
                    // Inserts every mapped row in one call; an exception here or during mapping is
                    // caught and ignored, and onPostExecute still loads a page.
                    LocalDatabaseManager.getInstance()
                            .getAppDatabase()
                            .localMessageEntityDao()
                            .insertMultiMessage(messageEntities);
                }
            } catch (Exception exception) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Reads the activity's page field, which is still 1 unless an earlier load has run.
            loadMessages(page);
        }
    }

    class LoadMessagesTask extends AsyncTask<Void, Void, Void> {
        /**
         * This page shadows the activity's counter, so the counter is reached through
         * BKMessageActivity.this.
         */
        int page;

        public LoadMessagesTask(int page) {
            this.page = page;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            loadedMessages = queryLocalMessages(page);
            // The counter advances even when the query returns nothing, so an empty first page
            // leaves it at 2.
            BKMessageActivity.this.page++;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (loadedMessages != null && loadedMessages.size() > 0) {
                messages.addAll(loadedMessages);
                adapter.notifyDataSetChanged();
                // Ends the current load-more cycle so the adapter can request the next page.
                adapter.loadMoreComplete();
            } else {
                // 第一页就没有数据时显示空视图
                if (BKMessageActivity.this.page == 2) {
                    // Trace: page starts at 1, the first query returns nothing, the counter
                    // becomes 2, and the empty layout is set. An empty page-2 query leaves the
                    // counter at 3 and skips this branch.
                    View defaultView =
                            View.inflate(BKMessageActivity.this, R.layout.layout_message_default, null);
                    adapter.setEmptyView(defaultView);
                }
                adapter.notifyDataSetChanged();
                // Marks loading as finished with no further data.
                adapter.loadMoreEnd();
            }
        }
    }
}
