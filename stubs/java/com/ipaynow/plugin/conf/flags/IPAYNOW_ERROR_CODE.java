// Stand-in for the IPayNow payment plugin's IPAYNOW_ERROR_CODE codes (not served by any registry).
package com.ipaynow.plugin.conf.flags;

public enum IPAYNOW_ERROR_CODE {
    PE002("PE002", "网络通讯超时"),
    PE004("PE004", "支付失败"),
    PE006("PE006", "支付参数错误"),
    PE007("PE007", "支付渠道客户端未安装"),
    PE010("PE010", "支付结果未知"),
    PE011("PE011", "服务端返回数据异常"),
    PE012("PE012", "未添加该支付渠道子包");

    private final String code;
    private final String errorMsg;

    IPAYNOW_ERROR_CODE(String code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
