/*
 * Contract for the phone-number login screen. The presenter takes SMS-code requests and SMS or
 * password login attempts, and the view gets a success or error callback for each one, carrying
 * the phone number with it. The view also accepts the presenter's network Disposables.
 */
package com.zenlalio.game.view.login.smspwd;

import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.api.CPServiceInfo;

import io.reactivex.disposables.Disposable;

public interface GameSmsAndPwdContract {
    interface GameSmsAndPwdPresenter {
        void requestSmsCode(String phoneNum);

        void loginBySmsCode(String phoneNum, String smsCode);

        void loginByPwd(String phoneNum, String pwd);
    }

    interface GameSmsAndPwdView {
        void addNetDisposable(Disposable disposable);

        void showGetSmsSuccess(String phoneNum);

        void showGetSmsError(String phoneNum, CPErrInfo cpErrInfo);

        void showSmsLoginSuccess(String phoneNum, CPServiceInfo cpServiceInfo);

        void showSmsLoginError(String phoneNum, CPErrInfo cpErrInfo);

        void showPwdLoginSuccess(String phoneNum, CPServiceInfo cpServiceInfo);

        void showPwdLoginError(String phoneNum, CPErrInfo cpErrInfo);
    }
}
