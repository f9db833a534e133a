/*
 * Callbacks that VerifyPresenter drives for the login check: one success and one error callback
 * for the real-name query, and the same pair for the anti-addiction config query.
 */
package com.zenlalio.game.view.verify;

import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.base.BaseView;
import com.zenlalio.game.view.verify.bean.IndulgeConfig;

public interface VerifyContract {

    interface VerifyView extends BaseView<Object> {

        // 获取是否实名认证的结果
        void showGetIsRealNameSuccess(boolean isRealName);

        // 获取是否实名认证的结果失败
        void showGetIsRealNameError(CPErrInfo errInfo);

        // 获取防沉迷配置成功
        void showGetIndulgeConfigSuccess(IndulgeConfig indulgeConfig);

        // 获取防沉迷配置失败
        void showGetIndulgeConfigError(CPErrInfo errInfo);
    }
}
