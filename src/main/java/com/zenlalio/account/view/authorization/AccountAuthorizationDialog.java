/*
 * Shows a bottom-anchored dialog that offers one-tap login with a given authorization code and
 * phone number, and forwards the user's choices to an OnChooseListener. newInstance packs the
 * code, phone and avatar URL into fragment arguments. onCreateView binds the views, then initData
 * reads those arguments, fills the login button text and loads the avatar from the cache file or
 * by download. onStart and onConfigurationChanged size the window by orientation, and onDismiss
 * reports a cancel unless setIsOnCancel(false) was called first. While login runs, callers drive
 * the progress bar and error text through setProgressVisibility and setErrorVisibility.
 */
package com.zenlalio.account.view.authorization;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.account.aop.ViewClickHookUtils;
import com.zenlalio.account.api.CPAccountConfig;
import com.zenlalio.account.bean.AuthorizationCode;
import com.zenlalio.account.net.CPNetUtil;
import com.zenlalio.account.utils.FileUtils;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.account.utils.ResIdGetter;
import com.zenlalio.account.widget.CircleImageView;
import com.zenlalio.sdk.common.statistics.GameSdkStatisticsManager;
import com.zenlalio.sdk.theme.StyleId;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;

public class AccountAuthorizationDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "AccountAuthorizationDialog";

    private static final String KEY_AUTH_CODE = "key_auth_code";
    private static final String KEY_USER_TEL = "key_user_tel";
    private static final String KEY_IMAGE_URL = "key_image_url";
    /**
     * Defaults to true, so every dismissal counts as a cancel; a caller can clear it with
     * setIsOnCancel(false) to keep onDismiss from calling onAuthorCancel.
     */
    private boolean mIsOnCancel = true;
    /**
     * Set in onStart; onDismiss subtracts it to measure how long the dialog stayed up. It stays 0
     * until the first onStart.
     */
    private long mStartShowTime = 0;
    /**
     * Subscription of the avatar download, captured in onSubScribe so onDestroy can dispose it and
     * the success callback no longer reaches a destroyed view.
     */
    private Disposable mDisposable;

    /**
     * 头像
     */
    private CircleImageView mCircleImageView;
    /**
     * 授权登录按钮
     */
    private Button mAuthorLogin;
    /**
     * 切换帐号
     */
    private TextView mSwitchAccount;
    /**
     * 授权中的进度条
     */
    private LinearLayout mAuthorProgress;
    /**
     * 登录失败提示
     */
    private TextView mErrorMsg;

    private String mUserTel;
    private String mImageUrl;
    private AuthorizationCode mAuthorizationCode;
    private OnChooseListener mChooseListener;
    private CPNetUtil mCPNetUtil;

    /**
     * Saves mImageUrl into FileUtils.getAvatarCachePath() under fileName, the same name initData
     * looks up in the cache. On success the saved file is decoded into the avatar view; on failure
     * only a log line is written and the default image stays.
     */
    private void downloadAvatar(String fileName) {
        LogUtils.info(TAG, "downloadAvatar: fileName=" + fileName);
        mCPNetUtil.getNetDownFileData(mImageUrl, FileUtils.getAvatarCachePath(), fileName, new CPNetUtil.FileListener() {
            @Override
            public void onSuccess(File fileData) {
                LogUtils.info(TAG, "downloadAvatar:onSuccess: ");
                setAvatar(fileData);
            }

            @Override
            public void onErrorMessage(String retCode, String retInfo) {
                LogUtils.error(TAG, "downloadAvatar:onError: errCode=" + retCode + " error="
                        + retInfo);
            }

            @Override
            public void onSubScribe(Disposable disposable) {
                mDisposable = disposable;
            }
        });
    }

    /**
     * Reads the arguments written by newInstance. It must run after initViews because it writes
     * into mAuthorLogin and mCircleImageView.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAuthorizationCode = bundle.getParcelable(KEY_AUTH_CODE);
            mUserTel = bundle.getString(KEY_USER_TEL);
            mImageUrl = bundle.getString(KEY_IMAGE_URL);
        }

        // Without an authorization code or phone number there is nothing to offer, so the dialog
        // closes at once instead of showing an empty login button.
        if (mAuthorizationCode == null || TextUtils.isEmpty(mUserTel)) {
            dismiss();
        } else {
            //设置手机号
            int resId = ResIdGetter.getInstance().getStringId("cp_library_authorization_login_text");
            // The resource is a format string and mUserTel is passed as its format argument, so
            // the phone number appears inside the button label.
            mAuthorLogin.setText(getString(resId, mUserTel));
            //设置头像
            if (!TextUtils.isEmpty(mImageUrl)) {
                String fileName = FileUtils.getFileName(mImageUrl);
                File file = FileUtils.getAvatarCacheFile(fileName);
                LogUtils.info(TAG, "initData:fileName=" + fileName + " file=" + file);
                // A null file from getAvatarCacheFile is treated as not cached and starts
                // downloadAvatar with the same file name.
                if (file != null) {
                    setAvatar(file);
                } else {
                    downloadAvatar(fileName);
                }
            }
        }
    }

    /**
     * Each view is found by a resource name resolved at run time through ResIdGetter. The avatar,
     * login button and switch-account text share this fragment as click listener; the progress bar
     * and error text are only kept for the setters below.
     */
    private void initViews(View view) {
        //设置点击头像
        mCircleImageView = view.findViewById(ResIdGetter.getInstance().getId("cv_user_avatar"));
        mCircleImageView.setOnClickListener(this);
        //设置点击授权自动登录按钮
        mAuthorLogin = view.findViewById(ResIdGetter.getInstance().getId("bt_author_login"));
        mAuthorLogin.setOnClickListener(this);
        ViewClickHookUtils.HookViewClick(mAuthorLogin, "mAuthorLogin");
        //设置点击切换账号按钮
        mSwitchAccount = view.findViewById(ResIdGetter.getInstance().getId("tv_author_switch_account"));
        mSwitchAccount.setOnClickListener(this);
        //授权中的进度条
        mAuthorProgress = view.findViewById(ResIdGetter.getInstance().getId("ll_authorization_progress"));
        //登录失败提示
        mErrorMsg = view.findViewById(ResIdGetter.getInstance().getId("tv_error_msg"));

    }

    /**
     * The listener is stored in a field, not in the arguments bundle, so only the instance built
     * here holds it; with a null listener onClick does nothing beyond tracking.
     */
    public static AccountAuthorizationDialog newInstance(AuthorizationCode authorizationCode, String mobile
            ,String imageUrl, OnChooseListener chooser) {
        AccountAuthorizationDialog dialog = new AccountAuthorizationDialog();
        dialog.setChooseListener(chooser);

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_AUTH_CODE, authorizationCode);
        bundle.putString(KEY_USER_TEL, mobile);
        bundle.putString(KEY_IMAGE_URL, imageUrl);
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Decodes the whole file into a bitmap; an exception such as a missing or unreadable file is
     * only logged.
     */
    private void setAvatar(File file) {
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
            mCircleImageView.setImageBitmap(bitmap);
        } catch (Exception ex) {
            LogUtils.info(TAG, "setAvatar: Exception->", ex);
        }
    }

    private void setChooseListener(OnChooseListener listener) {
        mChooseListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int clickId = v.getId();

        // With no listener the click is still tracked but otherwise ignored.
        if (mChooseListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Ids are looked up by name at click time and compared with the ids wired in initViews.
        if (clickId == ResIdGetter.getInstance().getId("cv_user_avatar")) {
            mChooseListener.onHeadImageClick();
        } else if (clickId == ResIdGetter.getInstance().getId("bt_author_login")) {
            // Game SDK builds also report the click to the statistics manager before the listener
            // runs.
            if (CPAccountConfig.getInstance().isGameSdk()) {
                GameSdkStatisticsManager.getInstance().reportClickWidgetEvent("auth_page", "auth_login");
            }
            // Hands over the code from the arguments; the dialog neither logs in nor dismisses
            // itself here.
            mChooseListener.onAuthorLoginClick(mAuthorizationCode);
        } else if (clickId == ResIdGetter.getInstance().getId("tv_author_switch_account")) {
            if (CPAccountConfig.getInstance().isGameSdk()) {
                GameSdkStatisticsManager.getInstance().reportClickWidgetEvent("auth_page", "auth_switch_account");
            }
            mChooseListener.onSwitchAccountClick();
        }
        // Tracking runs last on every path, as it also does on the early return above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Re-applies the window size so the width follows the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.info(TAG, "onConfigurationChanged");
        setDialogWindowStyle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The net helper is created here, before onCreateView, because initData may start a
        // download with it.
        setStyle(STYLE_NO_TITLE, StyleId.DIALOG_COMMON);
        mCPNetUtil = new CPNetUtil();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are dropped; the size is set on
        // the window in setDialogWindowStyle.
        View view = LayoutInflater.from(getActivity()).inflate(
                ResIdGetter.getInstance().getLayoutId("cp_authorization_dialog"), null);
        initViews(view);
        initData();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no download was started, e.g. the avatar came from cache or no URL was given.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Exposure is reported only if the dialog stayed up longer than one second, e.g. started
        // at 10000 ms and dismissed at 10800 ms gives 800 and no report. If onStart never ran,
        // mStartShowTime is 0 and the interval is the whole current time, so the report fires.
        long now = System.currentTimeMillis();
        LogUtils.info(TAG, "onDismiss: interval=" + (now - mStartShowTime));
        if ((now - mStartShowTime) > 1000) {
            if (CPAccountConfig.getInstance().isGameSdk()) {
                GameSdkStatisticsManager.getInstance().reportExposureWidgetEvent("auth_page", "auth_login");
            }
        }
        // This runs for every dismissal path, whether by the user or by dismiss() from code, so
        // mIsOnCancel is the only switch for the cancel callback.
        if (mChooseListener != null && mIsOnCancel) {
            mChooseListener.onAuthorCancel();
        }
        super.onDismiss(dialog);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recorded on every start, so the interval in onDismiss counts from the latest start only.
        mStartShowTime = System.currentTimeMillis();
        LogUtils.info(TAG, "onStart");
        setDialogWindowStyle();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Called from onStart and onConfigurationChanged; it needs getDialog() and getActivity() to be
     * non-null. The window is anchored at the bottom with a transparent background. Landscape uses
     * 45% of the screen width and a bottom padding of 6% of the height, portrait uses 92% and a
     * fixed 120 px, e.g. a 1080 px wide portrait screen gives (int)(1080*0.92)=993 px.
     */
    public void setDialogWindowStyle() {
        Configuration configuration = getResources().getConfiguration();
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams windowlp = window.getAttributes();
        windowlp.gravity = Gravity.BOTTOM;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            windowlp.width = (int) (displayMetrics.widthPixels * 0.45);
            windowlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.getDecorView().setPadding(0, 0, 0, (int) (displayMetrics.heightPixels * 0.06));
        } else {
            windowlp.width = (int) (displayMetrics.widthPixels * 0.92);
            windowlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.getDecorView().setPadding(0, 0, 0, 120);
        }
        // setAttributes is what pushes the changed gravity and width to the window.
        window.setAttributes(windowlp);
    }

    /**
     * 设置显示错误内容
     */
    public void setErrorVisibility(int visibility, String msg) {
        // Both setters do nothing while the view fields are still null, i.e. before onCreateView
        // has run.
        if (mErrorMsg != null) {
            mErrorMsg.setVisibility(visibility);
            mErrorMsg.setText(msg);
        }
    }

    public void setProgressVisibility(int visibility) {
        if (mAuthorProgress != null) {
            mAuthorProgress.setVisibility(visibility);
        }
    }

    public void setIsOnCancel(boolean isOnCancel) {
        mIsOnCancel = isOnCancel;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Callbacks the host implements; the first three are driven by clicks in onClick,
     * onAuthorCancel by onDismiss.
     */
    public interface OnChooseListener {

        void onAuthorLoginClick(AuthorizationCode authorizationCode);

        void onSwitchAccountClick();

        void onHeadImageClick();

        void onAuthorCancel();
    }
}
