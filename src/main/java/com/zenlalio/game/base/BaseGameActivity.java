package com.zenlalio.game.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenlalio.account.common.info.InfoFactory;
import com.zenlalio.account.common.info.ResultInfo;
import com.zenlalio.account.utils.ActivityCollector;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 游戏sdk页面基类：读取参数、初始化界面，并把结果（returnCode、returnMsg、errCode）交回调用方
 */
public abstract class BaseGameActivity extends Activity {
    /**
     * CPGameAuthCodeApi 以请求码 6480 启动时，结果码 6481 表示验证流程的结果
     */
    public static final int RESULT_CODE_GAME_VERIFY = 6481;

    protected String mAppID;
    protected String mAuthCode;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected abstract void initVariables();

    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * The order matters. The cancel result is set before subclass code runs, and views are built
     * only if initVariables did not finish the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // Leaving the page without a result counts as a cancel.
        setPreResultDataCancel();
        initVariables();
        // A subclass may call finish() in initVariables on bad parameters, and initViews is then
        // skipped.
        if (!isFinishing()) {
            initViews(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes pending subscriptions, so their callbacks no longer reach a destroyed
        // page.
        mCompositeDisposable.clear();
        ActivityCollector.removeActivity(this);
    }

    protected void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Every setPreResult method uses this code. Overriding it changes the result code for all of
     * them.
     */
    protected int getResultCode() {
        return RESULT_CODE_GAME_VERIFY;
    }

    /**
     * Each setResult replaces the previous one, so the last call before finish decides the result.
     */
    protected void setPreResultDataSuccess() {
        Intent data = createResultData(InfoFactory.getInstance().createOkResultInfo());
        data.putExtra("mAuthCode", mAuthCode);
        setResult(getResultCode(), data);
    }

    protected void setPreResultDataCancel() {
        setResult(getResultCode(), createResultData(InfoFactory.getInstance().createUserCancelResultInfo()));
    }

    protected void setPreResultDataSwitch() {
        setResult(getResultCode(), createResultData(InfoFactory.getInstance().createSwitchAccountResultInfo()));
    }

    protected void setPreResultDataError(ResultInfo resultInfo) {
        setResult(getResultCode(), createResultData(resultInfo));
    }

    /**
     * A null resultInfo throws NullPointerException.
     */
    protected Intent createResultData(ResultInfo resultInfo) {
        Intent data = new Intent();
        data.putExtra("returnCode", resultInfo.getReturnCode());
        data.putExtra("returnMsg", resultInfo.getReturnMsg());
        data.putExtra("errCode", resultInfo.getErrCode());
        return data;
    }
}
