/*
 * Shows a dialog fragment that collects a real name and an ID number, checks them locally and
 * passes them to a BindCardPresenter, which answers through the BindCardView callbacks. The
 * presenter is built in setViewData from the service info and app id that initData reads from the
 * arguments. While a request is pending, the submit button shows a spinner, and the presenter
 * restores it before calling onBindCardSuccess or onBindCardFail. Success and confirmed
 * cancellation go to an optional OnBindCardListener, and dismissal reports an exposure event if
 * the dialog was visible for more than one second.
 */
package com.zenlalio.game.view.verify.dialog.bindcard;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.api.CPServiceInfo;
import com.zenlalio.account.common.checker.NumberChecker;
import com.zenlalio.account.common.dialog.CustomPromptDialogUtils;
import com.zenlalio.account.utils.BuildConfigHelper;
import com.zenlalio.account.utils.EditTextTUtlis;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.account.utils.ResIdGetter;
import com.zenlalio.account.utils.ToastUtils;
import com.zenlalio.account.view.agreement.AgreementPolicyHelper;
import com.zenlalio.game.base.BaseGameDialogFragment;
import com.zenlalio.sdk.common.statistics.GameSdkStatisticsManager;

import io.reactivex.disposables.Disposable;

public class BindCardDialog extends BaseGameDialogFragment implements View.OnClickListener, BindCardContract.BindCardView {


    public static final String TAG = "BindCardDialog";
    private static final String KEY_SERVICE_INFO = "key_service_info";
    private static final String KEY_APP_ID = "key_app_id";
    /**
     * Compared with CPErrInfo.getCode() in onBindCardFail; on a match the submit button is
     * disabled and turned gray.
     */
    private static final String ERROR_CODE_GAME_AUTH_TIMES_EXCEEDS_MAX_LIMIT = "13107";

    private BindCardPresenter mBindCardPresenter;
    /**
     * Confirmation prompt opened from the close icon; kept so onDestroyView can close it if it is
     * still showing.
     */
    private Dialog mCancelDialog;
    private CPServiceInfo mCPServiceInfo;
    /**
     * Replaced in initData by the app id from the arguments; if that value is empty, the dialog
     * dismisses itself.
     */
    private String mAppId = "";
    private EditText mEtInputName;
    private ImageView mIvInputNameClear;
    private EditText mEtInputCard;
    private ImageView mIvInputCardClear;
    private Button mBtnSummit;
    private ProgressBar mBtnSummitProgress;
    /**
     * Set only through setOnBindCarListener, usually from newInstance, and not stored in the
     * arguments Bundle, so it can be null and each use checks it.
     */
    private OnBindCardListener mOnBindCardListener;
    private NumberChecker mNumberChecker;
    private TextView mTvAgreementHint;
    /**
     * Wall-clock time of the most recent onStart, which onDismiss uses to measure how long the
     * dialog was shown.
     */
    private long mStartShowTime;


    /**
     * 检查用户输入数据正确性
     */
    private void checkInputData() {
        // The name is checked before the ID number, and the first failed check only logs and
        // returns, so no request is sent and the loading state is never entered.
        String realName = mEtInputName.getText().toString();
        String realIdNum = mEtInputCard.getText().toString();
        //检查姓名
        if (!mNumberChecker.checkRealName(realName)) {
            LogUtils.info(TAG, "checkInputData: is not correct real name");
            return;
        }
        if (!mNumberChecker.checkRealIdNum(realIdNum)) {
            LogUtils.info(TAG, "checkInputData: is not correct real ID number");
            return;
        }
        // The ID number comes first and the name second, matching submitRealName(idNum, realName);
        // the text is read again from the fields instead of reusing the checked locals.
        mBindCardPresenter.submitRealName(mEtInputCard.getText().toString(),
                mEtInputName.getText().toString());
    }


    /**
     * The service info and app id go into the arguments for initData to read back, while the
     * listener is only assigned to the field.
     */
    public static BindCardDialog newInstance(CPServiceInfo serviceInfo, String appId, OnBindCardListener listener) {

        BindCardDialog bindCardDialog = new BindCardDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SERVICE_INFO, serviceInfo);
        args.putString(KEY_APP_ID, appId);
        bindCardDialog.setArguments(args);
        bindCardDialog.setOnBindCarListener(listener);
        return bindCardDialog;
    }


    private void showCancelDialog() {
        CustomPromptDialogUtils.IOSDialogBean dialogBean = new CustomPromptDialogUtils.IOSDialogBean();
        dialogBean.setmTitle(getString(ResIdGetter.getInstance().getStringId("cp_game_bind_cancel_bind_dialog_title")));
        dialogBean.setmMgs(getString(ResIdGetter.getInstance().getStringId("cp_game_bind_cancel_bind_dialog_msg")));
        dialogBean.setmCancel(getString(ResIdGetter.getInstance().getStringId("cp_game_bind_cancel_bind_dialog_cancel")));
        dialogBean.setmOk(getString(ResIdGetter.getInstance().getStringId("cp_game_bind_cancel_bind_dialog_ok")));
        dialogBean.setCancelable(true);
        // The negative button only closes the prompt. The positive button closes it, notifies
        // onCancelBind and then dismisses this bind dialog as well.
        dialogBean.setOnButtonClickListener(new CustomPromptDialogUtils.OnButtonClickListener() {
            @Override
            public void onCancelButtonClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveButtonClick(Dialog dialog) {
                dialog.dismiss();
                if (mOnBindCardListener != null) {
                    mOnBindCardListener.onCancelBind();
                }
                BindCardDialog.this.dismiss();
            }
        });
        mCancelDialog = CustomPromptDialogUtils.getInstance().showDialogIOS(getActivity(), dialogBean);
    }


    @Override
    public void addNetDisposable(Disposable disposable) {
        // Called by the presenter from onSubScribe, before any response callback, with the
        // Disposable of the running request.
        addDisposable(disposable);
    }

    @Override
    public void dissDialogmissLoad() {
        // Reverses showDialogLoading by hiding the spinner, re-enabling the button and restoring
        // the label that was blanked. The presenter calls this first in every response path, so a
        // later onBindCardFail can still leave the button disabled.
        mBtnSummitProgress.setVisibility(View.GONE);
        mBtnSummit.setEnabled(true);
        int stringId = ResIdGetter.getInstance().getStringId("cp_game_bind_card_summit");
        mBtnSummit.setText(stringId);
    }

    @Override
    protected int getLayoutResourceId() {
        // Layouts, views, strings and drawables are all looked up by resource name through
        // ResIdGetter.
        return ResIdGetter.getInstance().getLayoutId("cp_game_bind_card_dialog");
    }

    @Override
    protected void initData() {
        LogUtils.info(TAG, "initData: call..");
        mNumberChecker = new NumberChecker();
        Bundle arguments = getArguments();
        mCPServiceInfo = arguments.getParcelable(KEY_SERVICE_INFO);
        mAppId = arguments.getString(KEY_APP_ID);
        LogUtils.info(TAG, "initData: mAppId=" + mAppId + " mCPServiceInfo=" + mCPServiceInfo);
        // Missing service info or an empty app id means the arguments from newInstance are absent,
        // and the presenter needs both values.
        if (mCPServiceInfo == null || TextUtils.isEmpty(mAppId)) {
            LogUtils.info(TAG, "initData: 异常启动此Dialog");
            dismiss();
        }
    }

    @Override
    protected void initViews(View view) {
        ImageView closeIcon = (ImageView) view.findViewById(ResIdGetter.getInstance().getId("iv_close"));
        closeIcon.setOnClickListener(this);


        mEtInputName = (EditText) view.findViewById(ResIdGetter.getInstance().getId("et_input_name"));
        mIvInputNameClear = (ImageView) view.findViewById(ResIdGetter.getInstance().getId("iv_name_clear"));
        mEtInputCard = (EditText) view.findViewById(ResIdGetter.getInstance().getId("et_input_card"));
        mIvInputCardClear = (ImageView) view.findViewById(ResIdGetter.getInstance().getId("iv_card_clear"));
        mBtnSummit = (Button) view.findViewById(ResIdGetter.getInstance().getId("btn_summit"));
        mBtnSummit.setOnClickListener(this);
        mBtnSummitProgress = (ProgressBar) view.findViewById(ResIdGetter.getInstance().getId("pb_summit_progress"));
        mTvAgreementHint = (TextView) view.findViewById(ResIdGetter.getInstance().getId("tv_agreement_hint"));
    }

    @Override
    public void onBindCardFail(CPErrInfo errInfo) {
        ToastUtils.showToast(errInfo.getMsg());
        // If the response code equals ERROR_CODE_GAME_AUTH_TIMES_EXCEEDS_MAX_LIMIT,
        // dissDialogmissLoad has already re-enabled the button for this response, so disabling it
        // here lasts, and with it any further submission.
        if (ERROR_CODE_GAME_AUTH_TIMES_EXCEEDS_MAX_LIMIT.equals(errInfo.getCode())) {
            mBtnSummit.setEnabled(false);
            int grayDrawableId = ResIdGetter.getInstance().getDrawableId("cp_lib_shape_button_gray");
            mBtnSummit.setBackgroundResource(grayDrawableId);
        }
    }

    @Override
    public void onBindCardSuccess() {
        int stringId = ResIdGetter.getInstance().getStringId("cp_game_bind_id_bind_success");
        ToastUtils.showToast(stringId);
        // The listener is told about the success before this dialog dismisses itself.
        if (mOnBindCardListener != null) {
            mOnBindCardListener.onBindSuccess();
        }
        dismiss();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Ids are resolved by name on every click and compared with the clicked view's id.
        int ivCloseId = ResIdGetter.getInstance().getId("iv_close");
        int btnSummitId = ResIdGetter.getInstance().getId("btn_summit");
        if (v.getId() == ivCloseId) {
            //提示是否退出绑定
            showCancelDialog();
        } else if (v.getId() == btnSummitId) {
            //提交实名信息
            GameSdkStatisticsManager.getInstance().reportClickWidgetEvent("real_name_page", "submit_real_name");
            checkInputData();
        }
        // Click tracking runs for every click, including clicks that match neither id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //隐藏对话框
        if (mCancelDialog != null && mCancelDialog.isShowing()) {
            mCancelDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        long endTime = System.currentTimeMillis() ;
        // Example: onStart at 10000 ms and a dismiss at 10800 ms give 800, so nothing is reported;
        // a dismiss at 11500 ms gives 1500 and the exposure event is sent.
        long interval = endTime - mStartShowTime ;
        LogUtils.info(TAG, "onDismiss: interval="+(interval));
        if(interval > 1000){
            GameSdkStatisticsManager.getInstance().reportExposureWidgetEvent("real_name_page", "real_name");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is reset on each onStart, so the interval counts only from the latest start.
        mStartShowTime = System.currentTimeMillis() ;
    }

    public void setOnBindCarListener(OnBindCardListener listener) {
        mOnBindCardListener = listener;
    }

    @Override
    protected void setViewData() {
        // Depends on mCPServiceInfo and mAppId having been filled by initData.
        mBindCardPresenter = new BindCardPresenter(this, mCPServiceInfo, mAppId);
        EditTextTUtlis.EditTextChangedListener(mEtInputName, mIvInputNameClear);
        EditTextTUtlis.EditTextChangedListener(mEtInputCard, mIvInputCardClear);
        //显示隐私协议
        AgreementPolicyHelper agreementPolicyHelper = new AgreementPolicyHelper(getActivity());
        // The policy text is applied before visibility is decided, so it is set even when the hint
        // is then hidden.
        agreementPolicyHelper.applyGameNoticePolicy(mTvAgreementHint);
        //isGameForApp 时隐藏协议提示
        if (BuildConfigHelper.getInstance().isGameForApp()) {
            mTvAgreementHint.setVisibility(View.GONE);
        } else {
            mTvAgreementHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment in its own transaction instead of calling super.show(). The commit is
        // asynchronous, so the dialog appears once the transaction runs.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();//避免 java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
    }

    @Override
    public void showDialogError(String error) {

    }

    @Override
    public void showDialogLoading(String msg) {
        //dialog 的几个按钮需要显示Load 状态
        mBtnSummitProgress.setVisibility(View.VISIBLE);
        // A disabled button blocks a second submission while the first is pending. The label is
        // cleared so that only the spinner shows, and msg is ignored.
        mBtnSummit.setEnabled(false);
        mBtnSummit.setText("");
    }


    /**
     * onBindSuccess fires after the server confirms the binding. onCancelBind fires after the user
     * confirms leaving in the close prompt.
     */
    public interface OnBindCardListener {

        void onBindSuccess();

        void onCancelBind();
    }
}
