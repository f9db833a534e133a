/*
 * Builds the SDK's result and error objects from fixed code-and-message pairs, and turns caught
 * network throwables into those objects. Callers take the shared instance from getInstance and
 * call one create or parse method per outcome; no method reads or changes instance state, so each
 * call returns a fresh object. ResultInfo builders carry a numeric return code plus, for failures
 * (-1), a string error code, while CPErrInfo builders carry the string code alone.
 * createApiAbilityInfo separately records how long one API call took.
 */
package com.zenlalio.account.common.info;

import android.net.Uri;
import android.text.TextUtils;

import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.utils.ExceptionUtils;
import com.zenlalio.account.utils.GsonUtils;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.sdk.bean.ApiBean;
import com.zenlalio.sdk.common.utils.CommonMessages;

public class InfoFactory {

    private static final String TAG = "InfoFactory";

    private volatile static InfoFactory mInstance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, the
     * inner one stops two threads that both saw null from creating two instances, and the volatile
     * field makes the finished instance visible to other threads.
     */
    public static InfoFactory getInstance() {
        if (mInstance == null) {
            synchronized (InfoFactory.class) {
                if (mInstance == null) {
                    mInstance = new InfoFactory();
                }
            }
        }
        return mInstance;
    }

    private String getSimpleApi(String api) {
        if (TextUtils.isEmpty(api)) {
            return "";
        }
        if (api.contains("?")) {
            api = api.substring(0, api.indexOf("?"));
        }
        return api;
    }

    /**
     * Only the host and path reach the JSON built from ApiBean; scheme, port and fragment are
     * dropped.
     */
    private String parseApiToJson(String api) {
        Uri uri = Uri.parse(api);
        String host = uri.getHost();
        String path = uri.getPath();
        return GsonUtils.toJson(new ApiBean(host, path));
    }

    /**
     * The stored api is this JSON, not the URL. timeSpend is measured against
     * System.currentTimeMillis, so startTime must come from the same clock: a start of 1000 read
     * at 1250 gives 250 ms.
     */
    public ApiAbilityInfo createApiAbilityInfo(String api, long startTime, String requestId) {
        api = getSimpleApi(api);
        api = parseApiToJson(api);
        long timeSpend = System.currentTimeMillis() - startTime;
        ApiAbilityInfo abilityInfo = new ApiAbilityInfo(api, timeSpend, requestId);
        LogUtils.info(TAG, "createApiAbilityInfo: abilityInfo=" + abilityInfo);
        return abilityInfo;
    }

    public ResultInfo createAppAuthCodeErrorResultInfo() {
        ResultInfo resultInfo = new ResultInfo(-1, CommonMessages.APP_AUTH_CODE_ERROR);
        resultInfo.setErrCode("-109003");
        return resultInfo;
    }

    /**
     * CPErrInfo builders set only the string code; -109008, -109004 and -109000 share the -109xxx
     * range with the ResultInfo builders' -109001 to -109006.
     */
    public CPErrInfo createCallApiTooOften() {
        return new CPErrInfo("-109008", CommonMessages.CALL_API_TOO_OFTEN);
    }

    public CPErrInfo createErrInfo(String errCode, String errMsg) {
        return new CPErrInfo(errCode, errMsg);
    }

    /**
     * General form of the -1 builders below: the message goes into the constructor and the error
     * code is set afterwards, since ResultInfo's constructor takes no error code.
     */
    public ResultInfo createErrorResultInfo(String errCode, String errMsg) {
        ResultInfo resultInfo = new ResultInfo(-1, errMsg);
        resultInfo.setErrCode(errCode);
        return resultInfo;
    }

    public ResultInfo createForbiddenLoginErrorResultInfo() {
        ResultInfo resultInfo = new ResultInfo(-1, CommonMessages.FORBIDDEN_LOGIN);
        resultInfo.setErrCode("-109006");
        return resultInfo;
    }

    /**
     * Non-failure outcomes use other return codes (-3 last step, -4 skip, 3 switch account, -2
     * user cancel, 0 OK) and leave errCode null.
     */
    public ResultInfo createLastStepResultInfo() {
        return new ResultInfo(-3, CommonMessages.LAST_STEP);
    }

    public ResultInfo createOkResultInfo() {
        return new ResultInfo(0, CommonMessages.OK);
    }

    public CPErrInfo createParamErrInfo() {
        return new CPErrInfo("-109004", CommonMessages.PARAM_ERROR);
    }

    /**
     * -102002 and CommonMessages.SERVER_DATA_PARSE_ABNORMAL match ErrorInfoFactory.createServiceDataError, so change both together.
     */
    public CPErrInfo createParseNetworkDataErrInfo() {
        return new CPErrInfo("-102002", CommonMessages.SERVER_DATA_PARSE_ABNORMAL);
    }

    public ResultInfo createParseNetworkDataErrorResultInfo() {
        ResultInfo resultInfo = new ResultInfo(-1, CommonMessages.SERVER_DATA_PARSE_ABNORMAL);
        resultInfo.setErrCode("-102002");
        return resultInfo;
    }

    public ResultInfo createPermissionErrorResultInfo() {
        ResultInfo resultInfo = new ResultInfo(-1, CommonMessages.PERMISSION_ERROR);
        resultInfo.setErrCode("-109005");
        return resultInfo;
    }

    public ResultInfo createProcessCodeErrorResultInfo() {
        ResultInfo resultInfo = new ResultInfo(-1, CommonMessages.PROCESS_CODE_ERROR);
        resultInfo.setErrCode("-109002");
        return resultInfo;
    }

    public CPErrInfo createPwdToMd5ErrInfo() {
        return new CPErrInfo("-109000", CommonMessages.PWD_TO_MD5_ERROR);
    }

    public ResultInfo createSkipResultInfo() {
        return new ResultInfo(-4, CommonMessages.SKIP);
    }

    public ResultInfo createStartupParamErrorResultInfo() {
        ResultInfo resultInfo = new ResultInfo(-1, CommonMessages.STARTUP_PARAM_ERROR);
        resultInfo.setErrCode("-109001");
        return resultInfo;
    }

    public ResultInfo createSwitchAccountResultInfo() {
        return new ResultInfo(3, CommonMessages.SWITCH_ACCOUNT);
    }

    public ResultInfo createUserCancelResultInfo() {
        return new ResultInfo(-2, CommonMessages.USER_CANCEL);
    }

    /**
     * Any throwable that ExceptionUtils.isTimeoutException accepts maps to -101002 with the
     * timeout message, the same pair as ErrorInfoFactory.createServiceTimeoutError; everything
     * else, JSON parse errors included, maps to -101000, whereas ErrorInfoFactory.createError
     * sends those to -102002.
     */
    public CPErrInfo parseNetworkErrorInfo(Throwable e) {
        String errCode;
        String errMsg;
        // 链接超时
        if (ExceptionUtils.isTimeoutException(e)) {
            errCode = "-101002";
            errMsg = CommonMessages.NETWORK_TIMEOUT;
        } else {
            errCode = "-101000";
            errMsg = CommonMessages.NETWORK_UNKNOWN;
        }
        return new CPErrInfo(errCode, errMsg);
    }

    /**
     * Same split as parseNetworkErrorInfo, wrapped in a -1 ResultInfo; the two must be changed
     * together to keep their codes aligned.
     */
    public ResultInfo parseNetworkResultInfo(Throwable e) {
        String errCode;
        String errMsg;
        // 链接超时
        if (ExceptionUtils.isTimeoutException(e)) {
            errCode = "-101002";
            errMsg = CommonMessages.NETWORK_TIMEOUT;
        } else {
            errCode = "-101000";
            errMsg = CommonMessages.NETWORK_UNKNOWN;
        }
        ResultInfo resultInfo = new ResultInfo(-1, errMsg);
        resultInfo.setErrCode(errCode);
        return resultInfo;
    }
}
