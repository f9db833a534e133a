/*
 * Shows the second update dialog: a scrolling list of update-content rows and up to three buttons
 * whose labels, deep-link schemes and list content arrive as JSON strings. The constructor stores
 * the activity and position and then calls show(). On first display show() runs onCreate, which
 * inflates the layout, finds the views, reports an exposure event with the position and wires the
 * close button. Callers then pass JSON to setBtnList and setContentList, and both need onCreate to
 * have run because they use the views it found. Clicks dismiss the dialog, report an event and may
 * open a scheme through NavigationUtils.
 */
package com.welvodor.breader.usercenter.view.update;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.external.HomeLaunchManager;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.UpdateAfterBtnBean;
import com.welvodor.breader.usercenter.model.UpdateAfterDetailBean;
import com.welvodor.breader.usercenter.model.UpdateContentBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义dialog弹窗
 */
public class BKUpdateAfterNewDialog extends CustomDialog {

    private TextView titleText;
    private TextView messageText;

    private TextView certainButton;// 确定按钮
    private TextView cancelButton;// 取消按钮
    private ProgressBar progressBar;
    /**
     * Set before show() so that onCreate and setContentList can use it. It stays null when the
     * constructor returns early.
     */
    private Activity activity;
    private AfterContentAdapter contentAdapter;
    private ListView contentListView;
    private RelativeLayout certainLayout;
    /**
     * Sent as the "position" parameter of the exposure event in onCreate, so it must be assigned
     * before show().
     */
    private int position;
    private TextView titleTextView;//标题
    private Button extraButton;

    public BKUpdateAfterNewDialog(Activity activity, int position) {
        super(activity);
        // For a missing, finishing or destroyed activity the dialog is never shown. onCreate then
        // does not run and every view field stays null, which is the case the null checks in the
        // setters cover.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        this.position = position;
        // show() runs onCreate on first display, and onCreate reads position. Assigning the fields
        // first is what makes the exposure event carry the right value.
        show();
    }

    public ProgressBar getPB() {
        return progressBar;
    }
    public void isShowPB(boolean isShow){
        if(isShow){
            if(progressBar != null){
                progressBar.setVisibility(View.VISIBLE);
            }
        }else{
            if(progressBar != null){
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.bk_dialog_update_after_new_layout);
        messageText = (TextView) findViewById(R.id.dialog_update_layout_tv_content);
        titleText = (TextView) findViewById(R.id.dialog_update_layout_tv_title);
        titleTextView = (TextView) findViewById(R.id.dialog_update_new_after_layout_title);
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        progressBar = (ProgressBar) findViewById(R.id.dialog_update_layout_pb);
        certainButton = (TextView) findViewById(R.id.dialog_update_layout_btn_certain);
        certainLayout = (RelativeLayout) findViewById(R.id.rl_dialog_update_layout_btn_certain);
        cancelButton = (TextView) findViewById(R.id.dialog_update_layout_btn_cancel);
        // Reported when onCreate runs, which is when the dialog is first shown.
        EventReporter.onEvent(AppContextHolder.globalContext, "UPDATE_SECOND_DIALOG_EXPOSURE", "position", String.valueOf(position));
        extraButton = (Button) findViewById(R.id.dialog_update_layout_btn_2);
        // Default close behaviour: dismiss, report the close click and notify HomeLaunchManager.
        // Either setCancelButton overload replaces this whole listener.
        extraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventReporter.onEvent(AppContextHolder.globalContext, "UPDATE_SECOND_DIALOG_CLOSE_CLICK");
                HomeLaunchManager.getInstance().onShowAppUpdateprocessed();
            }
        });
        contentListView = (ListView) findViewById(R.id.lv_update_new_content);
        super.onCreate(savedInstanceState);
    }

    /**
     * Expects JSON with "leftBtn" and "rightBtn" objects, each holding "text" and "scheme". For
     * example, {"leftBtn":{"text":"A","scheme":""},"rightBtn":{"text":"B","scheme":"s"}} labels
     * both buttons, and only B opens a scheme. If either object is absent, optJSONObject returns
     * null and the next optString throws. The catch below then leaves labels, visibility and
     * listeners as they were.
     */
    public void setBtnList(String body  ){
        try {
            JSONObject object = new JSONObject(body);
            // leftBean holds the details of both the left and the right button. The click
            // listeners read the schemes back from it.
            UpdateAfterBtnBean leftBean = new UpdateAfterBtnBean();
            JSONObject  leftJsonObj = object.optJSONObject("leftBtn");
            JSONObject  rightJsonObj = object.optJSONObject("rightBtn");
            final UpdateAfterDetailBean leftBtn = new UpdateAfterDetailBean();
            leftBtn.setScheme(leftJsonObj.optString("scheme"));
            leftBtn.setText(leftJsonObj.optString("text"));
            leftBean.setLeftBtn(leftBtn);

            final UpdateAfterDetailBean rightBtn = new UpdateAfterDetailBean();
            rightBtn.setScheme(rightJsonObj.optString("scheme"));
            rightBtn.setText(rightJsonObj.optString("text"));
            leftBean.setRightBtn(rightBtn);


            // An empty left text hides the whole left button layout. An empty right text only
            // keeps the label that the layout already has.
            if(leftBean.getLeftBtn()!= null && !TextUtils.isEmpty(leftBean.getLeftBtn().getText())){
                certainLayout.setVisibility(View.VISIBLE);
                certainButton.setText(leftBean.getLeftBtn().getText());
            }else{
                certainLayout.setVisibility(View.GONE);
            }
            if(leftBean.getRightBtn() != null && !TextUtils.isEmpty(leftBean.getRightBtn().getText())){
                cancelButton.setText(leftBean.getRightBtn().getText());
            }

            certainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    EventReporter.onEvent(AppContextHolder.globalContext, "UPDATE_SECOND_DIALOG_LEFT_CLICK");
                    // With an empty scheme the click only dismisses and reports. A non-empty
                    // scheme is also opened through NavigationUtils.
                    String scheme = leftBean.getLeftBtn().getScheme();
                    if(!TextUtils.isEmpty(scheme)){
                        NavigationUtils.navigationBreaderScheme(scheme,"");
                    }
                }
            });


            // Unlike the left button, the right one also notifies HomeLaunchManager after any
            // navigation, as the close button does.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    EventReporter.onEvent(AppContextHolder.globalContext, "UPDATE_SECOND_DIALOG_RIGHT_CLICK");
                    String scheme = leftBean.getRightBtn().getScheme();
                    if(!TextUtils.isEmpty(scheme)){
                        NavigationUtils.navigationBreaderScheme(scheme,"");
                    }
                    HomeLaunchManager.getInstance().onShowAppUpdateprocessed();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the close button's default listener from onCreate. The dismiss, the close event and
     * the HomeLaunchManager call then happen only if the new listener does them. Only the listener
     * is applied.
     */
    public void setCancelButton(int textId, final View.OnClickListener listener) {
        if(extraButton != null){
            extraButton.setOnClickListener(listener);
        }
    }

    /**
     * Replaces the right button's listener. Whichever runs last, this or setBtnList, decides what
     * the button does.
     */
    public void setCancelButton1(String text, final View.OnClickListener listener) {
        if(cancelButton != null){
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setCertainButton(int textId, final View.OnClickListener listener) {
        if(certainButton != null){
            certainButton.setText(textId);
            certainButton.setOnClickListener(listener);
        }
    }

    /**
     * Builds rows from the "contentList" array, reading "text" and "iconUrl" from each object;
     * optString gives "" for a missing key. A missing array throws at array.length(), and a
     * non-object element throws in getJSONObject. Both are caught, so no new adapter is set. For
     * example, [{"text":"A"},{"text":"B","iconUrl":"u"}] yields two rows, with an icon only on the
     * second.
     */
    public void setContentList(String body  ){
        try {
            JSONObject object = new JSONObject(body);
            UpdateContentBean contentBean = new UpdateContentBean();
            JSONArray array = object.optJSONArray("contentList");
            ArrayList<UpdateContentBean.ContentList> contentList = new ArrayList<>();
            for(int i=0;i< array.length();i++){
                UpdateContentBean.ContentList  detailBean = new UpdateContentBean.ContentList();
                JSONObject json = array.getJSONObject(i);
                detailBean.setText(json.optString("text"));
                detailBean.setIconUrl(json.optString("iconUrl"));
                detailBean.getText();
                contentList.add(detailBean);
            }
            contentBean.setContentList(contentList);
            contentAdapter = new AfterContentAdapter(activity, contentBean.getContentList(),true);
            contentListView.setAdapter(contentAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void setMessage(String message) {
        if(messageText != null){
            messageText.setText(message);
        }

    }

    /**
     * Makes the title view visible before setting its text. It does nothing when onCreate has not
     * run.
     */
    public void setTitle(String title) {
        if(titleTextView != null){
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }
    }


    public void showCertainButton(boolean isShow) {
        if(isShow){
            if(certainButton != null){
                certainButton.setVisibility(View.VISIBLE);
            }
        }else{
            if(certainButton != null){
                certainButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Like the int overload, this swaps the close button's listener and applies only the listener.
     */
    public void setCancelButton(String text, View.OnClickListener listener) {
        if(extraButton != null){
            extraButton.setOnClickListener(listener);
        }
    }

    public void setMessage(int textId) {
        if(messageText != null){
            messageText.setText(textId);
        }
    }

    /**
     * Sets the left button's label and listener, replacing those that setBtnList installed.
     */
    public void setCertainButton(String text, View.OnClickListener listener) {
        if(certainButton != null){
            certainButton.setText(text);
            certainButton.setOnClickListener(listener);
        }
    }
}
