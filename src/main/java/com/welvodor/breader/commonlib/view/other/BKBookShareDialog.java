/*
 * Share dialog for a book that shows its cover and name and hands the chosen target to
 * ShareHelper. The constructor stores the host activity and ShareInfo and calls show(), which runs
 * onCreate to set the layout and init to bind the views. Each share button logs an analytics event
 * chosen by share path, calls the matching helper method and dismisses. Share results come back
 * through onActivityResult and the callback, which ignores them.
 */
package com.welvodor.breader.commonlib.view.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.ShareHelper;
import com.welvodor.breader.commonlib.model.ShareInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BKBookShareDialog extends CustomDialog implements android.view.View.OnClickListener{

    /**
     * 微信群
     */
    private static final int THIRD_SHARE_WX_GROUP = 0;
    /**
     * 朋友圈
     */
    private static final int THIRD_SHARE_WX_CIRCLE = 1;
    /**
     * 微信 img
     */
    public static final int THIRD_SHARE_WX_IMG = 18;
    /**
     * 微信 web
     */
    public static final int THIRD_SHARE_WX_WEB = 19;

    private Context context;
    /**
     * 控件
     */
    private TextView mShareCircleTv;
    private TextView mShareGroupTv;
    private TextView mShareQQGroupTv;
    private ShareInfo shareInfo;

    private ImageView mShareBookCover;
    // 分享工具类
    private ShareHelper mThirdShareHelper;

    public BKBookShareDialog(Activity context, ShareInfo shareInfo) {
        super(context);
        // A null, finishing or destroyed activity, or a null ShareInfo, leaves the dialog unshown,
        // so onCreate and init never run and the fields stay null.
        if(context == null || context.isFinishing() || context.isDestroyed() || shareInfo == null){

        }
        else{
            // Both fields are set before show(), because show() triggers onCreate and init, which
            // read them.
            this.context = context;
            this.shareInfo = shareInfo;
            show();
        }
    }

    private void init() {
        // The stored context is only ever the Activity the constructor checked, so this cast
        // holds.
        mThirdShareHelper = new ShareHelper((Activity) context, mThirdShareCallbak);
        // 设置点击外部可取消
        setCanceledOnTouchOutside(true);
        mShareCircleTv = (TextView) findViewById(R.id.bk_share_circle_tv);
        mShareGroupTv = (TextView) findViewById(R.id.bk_share_group_tv);
        mShareQQGroupTv = (TextView) findViewById(R.id.bk_share_qq_group_tv);
        mShareBookCover = (ImageView) findViewById(R.id.bk_share_book_cover);
        findViewById(R.id.bk_share_book_close).setOnClickListener(this);
        TextView bookName  = (TextView) findViewById(R.id.bk_share_book_name);
        mShareGroupTv.setOnClickListener(this);
        mShareCircleTv.setOnClickListener(this);
        mShareQQGroupTv.setOnClickListener(this);
        // Glide decodes the cover URL as a bitmap and loads it into the cover view asynchronously.
        Glide.with(context).load(shareInfo.getShareBookCover()).asBitmap().into(mShareBookCover);
        bookName.setText(shareInfo.getShareBookName());
        getWindow().setWindowAnimations(R.style.PopuAnimationDown);
    }

    /**
     * 第三方分享sdk，在这里回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dialog has no activity-result hook of its own, so results reach ShareHelper only when
        // something calls this method.
        mThirdShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * All three callbacks are empty, so share success, failure and cancellation produce no
     * response here.
     */
    public ShareHelper.ShareCallback mThirdShareCallbak = new ShareHelper.ShareCallback() {

        @Override
        public void onError() {
        }

        @Override
        public void onComplete(Object results) {
        }

        @Override
        public void onCancel() {
        }

    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 分享的id
        int id = v.getId();
        // 分享的路径
        String sharePath = shareInfo.getSharePath();
        if (id == R.id.bk_share_group_tv) {// 微信群
            // Only the paths "bookview" and "bookdetial" log an event; any other path shares
            // without one, and the other two buttons follow the same pattern.
            if(sharePath.equals("bookview")) {//书籍阅读界面
                EventReporter.onEvent(AppContextHolder.globalContext, "SHARE_BOOKVIEW_WX_GROUP_CLICK");
            }else if(sharePath.equals("bookdetial")){//书籍详情界面
                EventReporter.onEvent(AppContextHolder.globalContext, "SHARE_BOOKDETIAL_WX_GROUP_CLICK");
            }
            // A non-empty video cover URL replaces the icon and is flagged as a GIF; for example,
            // an empty video cover URL gives isGif false, and the icon URL is sent.
            boolean isGif = !TextUtils.isEmpty(shareInfo.getVideoCoverUrl());
            String imgUrl = isGif ? shareInfo.getVideoCoverUrl() : shareInfo.getIconurl();
            // The group button goes through shareToWxProgram, unlike the circle and QQ buttons,
            // which send the link, title, description and icon directly.
            mThirdShareHelper.shareToWxProgram(20, shareInfo.getLinkurl(), shareInfo.getTitle(), shareInfo.getDescription(), imgUrl, isGif);
            this.dismiss();
        } else if (id == R.id.bk_share_circle_tv) {// 朋友圈
            if(sharePath.equals("bookview")) {//书籍阅读界面
                EventReporter.onEvent(AppContextHolder.globalContext, "SHARE_BOOKVIEW_WX_CIRCLE_CLICK");
            }else if(sharePath.equals("bookdetial")){//书籍详情界面
                EventReporter.onEvent(AppContextHolder.globalContext, "SHARE_BOOKDETIAL_WX_CIRCLE_CLICK");
            }

            // Circle sharing uses THIRD_SHARE_WX_WEB and always the icon URL, never the video
            // cover.
            mThirdShareHelper.shareToWxCircle(THIRD_SHARE_WX_WEB, shareInfo.getLinkurl(), shareInfo.getTitle(),
                    shareInfo.getDescription(), shareInfo.getIconurl());
            this.dismiss();
        } else if (id == R.id.bk_share_qq_group_tv) {// qq
            if(sharePath.equals("bookview")) {//书籍阅读界面
                EventReporter.onEvent(AppContextHolder.globalContext, "SHARE_BOOKVIEW_QQ_GROUP_CLICK");
            }else if(sharePath.equals("bookdetial")){//书籍详情界面
                EventReporter.onEvent(AppContextHolder.globalContext, "SHARE_BOOKDETIAL_QQ_GROUP_CLICK");
            }

            mThirdShareHelper.shareToQQ(context, shareInfo.getTitle(), shareInfo.getDescription(),
                    shareInfo.getLinkurl(), shareInfo.getIconurl());
            this.dismiss();
        }else if( id == R.id.bk_share_book_close ){
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before init, since init looks up views by id.
        setCoverNightView(R.layout.bk_book_dialog_share_layout);
        init();
    }

}
