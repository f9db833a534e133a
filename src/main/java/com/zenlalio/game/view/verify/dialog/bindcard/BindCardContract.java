/*
 * Declares the view callbacks through which the bind-card presenter reports whether a real-name
 * submission succeeded or failed.
 */
package com.zenlalio.game.view.verify.dialog.bindcard;

import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.base.BaseView;

public interface BindCardContract {
    interface BindCardView extends BaseView<Object> {
        /**
         * 实名认证成功
         */
        void onBindCardSuccess();

        /**
         * 实名认证失败
         * @param errInfo 错误信息
         */
        void onBindCardFail(CPErrInfo errInfo);
    }
}
