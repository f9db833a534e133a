package com.zenlalio.android.paysdk.config;

import com.zenlalio.android.paysdk.base.IPayResult;
import com.zenlalio.android.paysdk.base.common.CoolPayResult;

/**
 * 支付结果码与失败回调
 */
public class CPPayResultUtils {

    public enum ResultCode {
        /**
         * These codes reach callers as the result status: 0 for success, -1 for failure.
         */
        RESULT_PAY_OK(0, "支付成功"),
        RESULT_PAY_ERROR(-1, "支付失败");

        private final int returnCode;
        private final String returnMsg;

        ResultCode(int returnCode, String returnMsg) {
            this.returnCode = returnCode;
            this.returnMsg = returnMsg;
        }

        public int getReturnCode() {
            return returnCode;
        }

        public String getReturnMsg() {
            return returnMsg;
        }
    }

    /**
     * 以失败状态和给定说明回调支付结果；回调为空时不做任何事
     */
    public static void resultPayFail(IPayResult payResult, String msg) {
        // A null callback is ignored quietly.
        if (payResult == null) {
            return;
        }
        CoolPayResult result = new CoolPayResult();
        result.setResultStatus(ResultCode.RESULT_PAY_ERROR.getReturnCode());
        // The caller's msg is sent in place of returnMsg.
        result.setResult(msg);
        payResult.onResult(result);
    }
}
