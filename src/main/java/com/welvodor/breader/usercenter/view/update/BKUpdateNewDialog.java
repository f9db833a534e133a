/*
 * Shows the first update dialog: a title with an optional icon, optional subtitles and a child
 * title, a content heading above a list of update items, and confirm and cancel actions. The
 * constructor stores the activity and position and calls show(). On first display onCreate finds
 * the views and reports an exposure event with the position. Callers then fill in the texts, call
 * the handle...Invalid methods to hide parts that have no data, and pass JSON to setContentList,
 * which builds the rows for the list adapter. Every setter here needs onCreate to have run first.
 */
package com.welvodor.breader.usercenter.view.update;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.common.ConstraintHeightListView;
import com.welvodor.breader.usercenter.model.UpdateContentBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BKUpdateNewDialog extends CustomDialog {

    private TextView titleText;
    private TextView subtitleFirstText;
    private TextView subtitleSecondText;
    private TextView childTitleText;
    private TextView contentTitleText;
    private TextView messageText;

    private TextView certainButton;// 确定按钮
    private TextView cancelButton;// 取消按钮
    private ProgressBar progressBar;
    /**
     * Set before show(). It is also the Glide owner for the title icon and is passed to the list
     * adapter.
     */
    private Activity activity;
    private NewContentAdapter contentAdapter;
    private ConstraintHeightListView contentListView;
    private RelativeLayout firstTitleLayout;
    private ImageView titleIcon;
    /**
     * Read by onCreate for the exposure event, so it is assigned before show().
     */
    private int position;

    public BKUpdateNewDialog(Activity activity, int position) {
        super(activity);
        // An unusable activity skips show(), so onCreate never runs and the views stay null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        this.position = position;
        show();
    }

    public ProgressBar getPB() {
        return progressBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.bk_dialog_update_new_layout);
        messageText = (TextView) findViewById(R.id.dialog_update_layout_tv_content);
        titleText = (TextView) findViewById(R.id.dialog_update_new_layout_title);
        subtitleFirstText = (TextView) findViewById(R.id.update_subtitle_first);
        firstTitleLayout = (RelativeLayout) findViewById(R.id.rl_first_title);
        subtitleSecondText = (TextView) findViewById(R.id.update_subtitle_second);
        childTitleText = (TextView) findViewById(R.id.update_childtitle);
        contentTitleText = (TextView) findViewById(R.id.update_content_title);
        titleText = (TextView) findViewById(R.id.dialog_update_new_layout_title);
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        progressBar = (ProgressBar) findViewById(R.id.dialog_update_layout_pb);
        certainButton = (TextView) findViewById(R.id.dialog_update_layout_btn_certain);
        cancelButton = (TextView) findViewById(R.id.dialog_update_layout_text);
        contentListView = (ConstraintHeightListView) findViewById(R.id.lv_update_new_content);
        titleIcon = (ImageView) findViewById(R.id.iv_update_title_icon);
        // Reported once, when onCreate runs on the first show.
        EventReporter.onEvent(AppContextHolder.globalContext,"UPDATE_FIRST_DIALOG_EXPOSURE","position",String.valueOf(position));
        super.onCreate(savedInstanceState);
    }

    public void setCancelButton(int textId, final View.OnClickListener listener) {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setCertainButton(int textId, final View.OnClickListener listener) {
        if (certainButton != null) {
            certainButton.setText(textId);
            certainButton.setOnClickListener(listener);
        }
    }

    /**
     * Changes only the confirm button's background; its text and listener are untouched.
     */
    public void setButtonGreen() {
        if (certainButton != null) {
            certainButton.setBackgroundResource(R.mipmap.iv_update_new_bg_defult_w);
        }
    }


    public void setMessage(String message) {
        if (messageText != null) {
            messageText.setText(message);
        }
    }

    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    /**
     * Shows the whole first-subtitle layout, not just its text, and handleSubTitleInvalid hides it
     * again. There is no null check, so onCreate must have run.
     */
    public void setSubTitleFirst(String subTitleFirst) {
        firstTitleLayout.setVisibility( View.VISIBLE);
        subtitleFirstText.setText(subTitleFirst);
    }

    public void setSubTitleSecond(String subTitleSecond) {
        subtitleSecondText.setVisibility( View.VISIBLE);
        subtitleSecondText.setText(subTitleSecond);
    }

    /**
     * Does nothing for a gone or finishing activity or an empty string. Otherwise the string is
     * handed to Glide as the load source for the title icon.
     */
    public void setTitleIcon(String base64FlagIcon) {
        if(activity==null || activity.isDestroyed() || activity.isFinishing() || TextUtils.isEmpty(base64FlagIcon)){
            return;
        }
        Glide.with(activity).load(base64FlagIcon).into(titleIcon);
    }

    public void setChildTitle(String childTitle) {
        childTitleText.setVisibility( View.VISIBLE);
        childTitleText.setText(childTitle);
    }

    /**
     * Hides the layout that setSubTitleFirst shows. The second subtitle and the child title each
     * have their own pair of show and hide methods.
     */
    public void handleSubTitleInvalid() {
        firstTitleLayout.setVisibility( View.GONE);
    }

    public void handleSecondTitleInvalid() {
        subtitleSecondText.setVisibility( View.GONE);
    }

    public void handleChildTitleInvalid() {
        childTitleText.setVisibility( View.GONE);
    }

    /**
     * Reads "title" into the content heading and the "contentList" array into rows of "text" and
     * "iconUrl"; optString gives "" for missing keys. A missing array throws at array.length(),
     * and a non-object element throws in getJSONObject. In both cases the catch leaves the heading
     * unset and no adapter attached. For example, {"title":"T","contentList":[{"text":"A"}]} sets
     * heading T and one row.
     */
    public void setContentList(String body) {
        try {
            JSONObject object = new JSONObject(body);
            UpdateContentBean contentBean = new UpdateContentBean();
            contentBean.setTitle(object.optString("title"));
            JSONArray array = object.optJSONArray("contentList");
            ArrayList<UpdateContentBean.ContentList> contentList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                UpdateContentBean.ContentList detailBean = new UpdateContentBean.ContentList();
                JSONObject json = array.getJSONObject(i);
                detailBean.setText(json.optString("text"));
                detailBean.setIconUrl(json.optString("iconUrl"));
                detailBean.getText();
                contentList.add(detailBean);
            }
            contentBean.setContentList(contentList);
            contentTitleText.setText(contentBean.getTitle());
            contentAdapter = new NewContentAdapter(activity, contentBean.getContentList(), false);
            contentListView.setAdapter(contentAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses GONE rather than INVISIBLE, so a hidden cancel action frees its space.
     */
    public void isShowCancelButton(boolean isShow) {
        if(cancelButton!=null){
            cancelButton.setVisibility(isShow?View.VISIBLE: View.GONE);
        }
    }

    public void setCertainButton(String text, View.OnClickListener listener) {
        if (certainButton != null) {
            certainButton.setText(text);
            certainButton.setOnClickListener(listener);
        }
    }

    /**
     * Applies only the listener, so the cancel label stays as the layout sets it.
     */
    public void setCancelButton(String text, View.OnClickListener listener) {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setMessage(int textId) {
        if (messageText != null) {
            messageText.setText(textId);
        }
    }

}
