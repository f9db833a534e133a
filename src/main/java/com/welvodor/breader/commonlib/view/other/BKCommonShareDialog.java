/*
 * Share dialog offering WeChat group, WeChat circle, QQ and Qzone targets for a generic ShareInfo,
 * whose title it shows. The constructor stores its arguments and calls show(), which runs
 * onCreate: the content view, then init to bind the views and create the ShareHelper, then
 * onCreateToBottom. Each button calls one helper method with the link, title, description and
 * icon, then dismisses.
 */
package com.welvodor.breader.commonlib.view.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.ShareHelper;
import com.welvodor.breader.commonlib.model.ShareInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BKCommonShareDialog extends CustomDialog implements android.view.View.OnClickListener{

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
	private TextView mShareCircleTv,mShareTitleTv,mShareGroupTv,mShareQQGroupTv,mShareQQSpaceTv;
	private ShareInfo shareInfo;
	// 分享工具类
	private ShareHelper mThirdShareHelper;

	public BKCommonShareDialog(Context context, ShareInfo shareInfo) {
		super(context);
		// Set before show(), since show() triggers onCreate and init, which read both fields.
		this.context = context;
		this.shareInfo = shareInfo;
		show();
	}

	private void init() {
		// The context passed to the constructor must be an Activity, or this cast throws.
		mThirdShareHelper = new ShareHelper((Activity)context, mThirdShareCallbak);
		// 设置点击外部可取消
		setCanceledOnTouchOutside(true);
		mShareTitleTv = (TextView) findViewById(R.id.bk_share_title_tv);
		mShareCircleTv = (TextView) findViewById(R.id.bk_share_circle_tv);
		mShareGroupTv = (TextView) findViewById(R.id.bk_share_group_tv);
		mShareQQGroupTv = (TextView) findViewById(R.id.bk_share_qq_group_tv);
		mShareQQSpaceTv = (TextView) findViewById(R.id.bk_share_qq_space_tv);
		mShareGroupTv.setOnClickListener(this);
		mShareCircleTv.setOnClickListener(this);
		mShareQQSpaceTv.setOnClickListener(this);
		mShareQQGroupTv.setOnClickListener(this);
		// With a null shareInfo the title keeps its layout text. The share buttons then share
		// nothing.
		if(shareInfo != null){
			mShareTitleTv.setText(shareInfo.getShareTitle());
		}
	}

	/**
	 * 第三方分享sdk，在这里回调
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mThirdShareHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The callbacks are empty, so share outcomes are not reported back.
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

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		// A null shareInfo maps every click to View.NO_ID, so no share branch runs and the getters
		// below are never reached on null; the click is still tracked.
		int id = shareInfo != null ? v.getId() : View.NO_ID;
		if (id == R.id.bk_share_group_tv) {// 微信群
			// Group and circle both use THIRD_SHARE_WX_WEB; the trailing false is the flag that
			// the book dialog sets from its video cover.
			mThirdShareHelper.shareToWxGroup(THIRD_SHARE_WX_WEB, shareInfo.getLinkurl(), shareInfo.getTitle(), 
					shareInfo.getDescription(), shareInfo.getIconurl(), false);
			this.dismiss();
		} else if (id == R.id.bk_share_circle_tv) {// 朋友圈
			mThirdShareHelper.shareToWxCircle(THIRD_SHARE_WX_WEB, shareInfo.getLinkurl(), shareInfo.getTitle(),
					shareInfo.getDescription(), shareInfo.getIconurl());
			this.dismiss();
		} else if (id == R.id.bk_share_qq_group_tv) {// qq
			mThirdShareHelper.shareToQQ(context, shareInfo.getTitle(), shareInfo.getDescription(), 
	                shareInfo.getLinkurl(), shareInfo.getIconurl());
			this.dismiss();
		} else if (id == R.id.bk_share_qq_space_tv) {// qq空间
			mThirdShareHelper.shareToQZone(context, shareInfo.getTitle(), shareInfo.getDescription(), 
					shareInfo.getLinkurl(), shareInfo.getIconurl());
			this.dismiss();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content has to be set before init, because init finds its views by id in it.
		setContentView(R.layout.bk_common_dialog_share_layout);
		init();
		super.onCreateToBottom(savedInstanceState);
	}
}
