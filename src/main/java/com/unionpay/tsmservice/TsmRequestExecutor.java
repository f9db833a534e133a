/*
 * Holds one TSM client request, made of a numeric type code, its parameter object and the
 * listeners to report to, so that it can be sent again after a fresh key exchange. A constructor
 * records the request, and reExchangeKey later does the work. It fetches a public key message from
 * the client, combines it through IUPJniInterface.rER with the value from mSK, and sends the
 * result with exchangeKey. It then decodes the reply with dMG and stores it with sSK, plus uSKT
 * when the client has a Context. Only after both client steps return 0 does it switch on the
 * stored type code, cast the stored params to the matching class and call the matching
 * TsmServiceClient method. Its return value is that method's code, or the first non-zero code from
 * a key step.
 */
package com.unionpay.tsmservice;

import android.content.Context;
import android.os.RemoteException;

import com.unionpay.tsmservice.request.AcquireSEAppListRequestParams;
import com.unionpay.tsmservice.request.ActivateVendorPayRequestParams;
import com.unionpay.tsmservice.request.AddCardToVendorPayRequestParams;
import com.unionpay.tsmservice.request.AppDataUpdateRequestParams;
import com.unionpay.tsmservice.request.AppDeleteRequestParams;
import com.unionpay.tsmservice.request.AppDownloadApplyRequestParams;
import com.unionpay.tsmservice.request.AppDownloadRequestParams;
import com.unionpay.tsmservice.request.AppLockRequestParams;
import com.unionpay.tsmservice.request.AppUnlockRequestParams;
import com.unionpay.tsmservice.request.CardListStatusChangedRequestParams;
import com.unionpay.tsmservice.request.CheckSSamsungPayRequestParams;
import com.unionpay.tsmservice.request.CloseChannelRequestParams;
import com.unionpay.tsmservice.request.ECashTopUpRequestParams;
import com.unionpay.tsmservice.request.EncryptDataRequestParams;
import com.unionpay.tsmservice.request.ExecuteCmdRequestParams;
import com.unionpay.tsmservice.request.GetAccountBalanceRequestParams;
import com.unionpay.tsmservice.request.GetAccountInfoRequestParams;
import com.unionpay.tsmservice.request.GetAppDetailRequestParams;
import com.unionpay.tsmservice.request.GetAppListRequestParams;
import com.unionpay.tsmservice.request.GetAppStatusRequestParams;
import com.unionpay.tsmservice.request.GetAssociatedAppRequestParams;
import com.unionpay.tsmservice.request.GetCardInfoBySpayRequestParams;
import com.unionpay.tsmservice.request.GetCardInfoRequestParams;
import com.unionpay.tsmservice.request.GetDefaultCardRequestParams;
import com.unionpay.tsmservice.request.GetEncryptDataRequestParams;
import com.unionpay.tsmservice.request.GetMessageDetailsRequestParams;
import com.unionpay.tsmservice.request.GetSMSAuthCodeRequestParams;
import com.unionpay.tsmservice.request.GetSeAppListRequestParams;
import com.unionpay.tsmservice.request.GetSeIdRequestParams;
import com.unionpay.tsmservice.request.GetTransElementsRequestParams;
import com.unionpay.tsmservice.request.GetTransRecordRequestParams;
import com.unionpay.tsmservice.request.GetTransactionDetailsRequestParams;
import com.unionpay.tsmservice.request.GetVendorPayStatusRequestParams;
import com.unionpay.tsmservice.request.HideAppApplyRequestParams;
import com.unionpay.tsmservice.request.InitRequestParams;
import com.unionpay.tsmservice.request.OnlinePaymentVerifyRequestParams;
import com.unionpay.tsmservice.request.OpenChannelRequestParams;
import com.unionpay.tsmservice.request.PreDownloadRequestParams;
import com.unionpay.tsmservice.request.QueryVendorPayStatusRequestParams;
import com.unionpay.tsmservice.request.RequestParams;
import com.unionpay.tsmservice.request.SafetyKeyboardRequestParams;
import com.unionpay.tsmservice.request.SendApduRequestParams;
import com.unionpay.tsmservice.request.SendCustomDataRequestParams;
import com.unionpay.tsmservice.request.SetDefaultCardRequestParams;
import com.unionpay.tsmservice.request.SetSamsungDefWalletRequestParams;
import com.unionpay.tsmservice.request.UniteRequestParams;
import com.unionpay.tsmservice.utils.IUPJniInterface;

/**
 * 保存请求参数，运行时执行
 */
public class TsmRequestExecutor {
    //请求对应的ID号
    private int requestType = -1;

    /**
     * Client that both the key-exchange steps and the replayed request go through; every
     * constructor sets it.
     */
    private TsmServiceClient client;
    /**
     * Set only by the safety-keyboard constructor and read only for types 33 and 1000; after any
     * other constructor it stays 0.
     */
    private int keyboardMode;
    /**
     * Cast in reExchangeKey to the class that matches requestType, so it must be that class or
     * null, or the cast throws ClassCastException; types 33 and 34 never read it.
     */
    private RequestParams params;
    /**
     * Set only by the safety-keyboard constructor and passed on only for type 1000.
     */
    private KeyboardListener keyboardListener;
    /**
     * Context handed to showSafetyKeyboard for type 1000; it is separate from client.getContext(),
     * which reExchangeKey uses for uSKT.
     */
    private Context context;
    /**
     * Forwarded by most replayed requests; the safety-keyboard constructor leaves it null, and
     * types 32, 33, 34 and 1000 do not pass it.
     */
    private ResultCallback resultCallback;
    /**
     * Forwarded only for types 16, 17, 18, 25, 38 and 40; it stays null unless the five- or
     * six-argument constructor is used.
     */
    private ProgressListener progressListener;

    /**
     * 构造函数
     *
     * @param client 客户端
     * @param type   请求类型
     * @param cb     结果回调
     */
    public TsmRequestExecutor(TsmServiceClient client, int type, ResultCallback cb) {
        // Params are null here; casting null succeeds, so the replayed client method receives null
        // params.
        this(client, type, null, cb);
    }

    /**
     * 构造函数
     *
     * @param client 客户端
     * @param type   请求类型
     * @param params 请求参数
     * @param cb     结果回调
     */
    public TsmRequestExecutor(TsmServiceClient client, int type, RequestParams params, ResultCallback cb) {
        // A null listener reaches the client for the progress-reporting types when this
        // constructor is used.
        this(client, type, params, cb, null);
    }

    /**
     * 构造函数
     *
     * @param client          客户端
     * @param type            请求类型
     * @param params          请求参数
     * @param cb              结果回调
     * @param progressIndexer 事件监听
     */
    public TsmRequestExecutor(TsmServiceClient client, int type, RequestParams params, ResultCallback cb, ProgressListener progressIndexer) {
        // Every non-keyboard constructor ends in the six-argument one.
        this(client, type, params, cb, progressIndexer, 1000);
    }

    /**
     * 构造函数
     *
     * @param client          客户端
     * @param type            请求类型
     * @param params          请求参数
     * @param cb              结果回调
     * @param progressIndexer 事件监听
     * @param timeout         未使用
     */
    public TsmRequestExecutor(TsmServiceClient client, int type, RequestParams params, ResultCallback cb, ProgressListener progressIndexer, int timeout) {
        // The keyboard fields keep their defaults (0 and nulls) on this path, so an executor built
        // here should not carry type 1000, which would get a null listener and a null context.
        this.client = client;
        // Every constructor assigns requestType, so its -1 initial value is never seen after
        // construction.
        this.requestType = type;
        this.params = params;
        this.resultCallback = cb;
        this.progressListener = progressIndexer;
    }

    /**
     * 构造函数
     *
     * @param client           客户端
     * @param type             请求类型
     * @param params           请求参数
     * @param keyboardMode     安全键盘模式
     * @param keyboardListener 键盘事件监听
     * @param context          上下文
     */
    public TsmRequestExecutor(TsmServiceClient client, int type, SafetyKeyboardRequestParams params, int keyboardMode, KeyboardListener keyboardListener, Context context) {
        // resultCallback and progressListener stay null on this path; the keyboard types 32, 33,
        // 34 and 1000 served by this constructor call client methods that take neither.
        this.client = client;
        this.requestType = type;
        this.keyboardMode = keyboardMode;
        this.params = params;
        this.keyboardListener = keyboardListener;
        this.context = context;
    }

    /**
     * 重新协商密钥，然后重新执行保存的请求
     *
     * @return 处理结果
     * @throws RemoteException 异常
     */
    public int reExchangeKey() throws RemoteException {
        int ret;
        String pukMsg;
        String aesMsg;
        String sskMsg;
        String mukMsg;

        // One-element array used as the out-parameter of both client calls; after each zero
        // return, result[0] is read as that call's message.
        String[] result = new String[1];
        // The first client step passes 1000 as its first argument together with the array.
        ret = client.getPubKey(1000, result);

        // A failed key fetch returns the client's code unchanged; nothing is stored and the
        // request is not replayed.
        if (ret != 0) {
            return ret;
        }

        // pukMsg is copied out here because exchangeKey below reuses the same array and overwrites
        // result[0].
        pukMsg = result[0];
        mukMsg = IUPJniInterface.rER(pukMsg, IUPJniInterface.mSK());

        // The second client step sends the message built from pukMsg and the mSK value.
        ret = client.exchangeKey(mukMsg, result);
        // On failure sSK has not run, so no new value has been stored and the saved request is not
        // sent.
        if (ret != 0) {
            return ret;
        }

        aesMsg = result[0];
        // The reply is decoded with the client's crypt type and stored through sSK before the
        // switch, so the replayed request runs only after the new value is in place.
        sskMsg = IUPJniInterface.dMG(aesMsg, client.getCryptType());
        IUPJniInterface.sSK(sskMsg);

        // uSKT also records the value under the client's package name; when the client has no
        // Context this step is skipped and only sSK has applied it.
        Context context = client.getContext();
        if (context != null) {
            IUPJniInterface.uSKT(context.getPackageName(), sskMsg);
        }

        // Replay: each case casts params to the class for that code and calls the matching client
        // method with the stored listeners, and ret becomes that method's code. For example, type
        // 16 casts to AppDownloadRequestParams and calls appDownload with resultCallback and
        // progressListener. There is no default case, so an unknown type sends nothing and leaves
        // ret at exchangeKey's 0.
        switch (requestType) {
            case 1:
                GetAssociatedAppRequestParams associatedAppRequestParams = (GetAssociatedAppRequestParams) params;
                ret = client.getAssociatedApp(associatedAppRequestParams, resultCallback);
                break;
            case 2:
                GetAppListRequestParams appListRequestParams = (GetAppListRequestParams) params;
                ret = client.getAppList(appListRequestParams, resultCallback);
                break;
            case 3:
                GetSeAppListRequestParams seAppListRequestParams = (GetSeAppListRequestParams) params;
                ret = client.getSEAppList(seAppListRequestParams, resultCallback);
                break;
            case 4:
                GetAppDetailRequestParams appDetailRequestParams = (GetAppDetailRequestParams) params;
                ret = client.getAppDetail(appDetailRequestParams, resultCallback);
                break;
            case 5:
                GetAppStatusRequestParams appStatusRequestParams = (GetAppStatusRequestParams) params;
                ret = client.getAppStatus(appStatusRequestParams, resultCallback);
                break;
            case 6:
                GetCardInfoRequestParams cardInfoRequestParams = (GetCardInfoRequestParams) params;
                ret = client.getCardInfo(cardInfoRequestParams, resultCallback);
                break;
            case 7:
                GetAccountInfoRequestParams accountInfoRequestParams = (GetAccountInfoRequestParams) params;
                ret = client.getAccountInfo(accountInfoRequestParams, resultCallback);
                break;
            case 8:
                GetAccountBalanceRequestParams accountBalanceRequestParams = (GetAccountBalanceRequestParams) params;
                ret = client.getAccountBalance(accountBalanceRequestParams, resultCallback);
                break;
            case 9:
                GetTransElementsRequestParams transElementsRequestParams = (GetTransElementsRequestParams) params;
                ret = client.getTransElements(transElementsRequestParams, resultCallback);
                break;
            case 10:
                GetTransRecordRequestParams transRecordRequestParams = (GetTransRecordRequestParams) params;
                ret = client.getTransRecord(transRecordRequestParams, resultCallback);
                break;
            case 11:
                GetSMSAuthCodeRequestParams authCodeRequestParams = (GetSMSAuthCodeRequestParams) params;
                ret = client.getSMSAuthCode(authCodeRequestParams, resultCallback);
                break;
            case 12:
                GetSeIdRequestParams seIdRequestParams = (GetSeIdRequestParams) params;
                ret = client.getSeId(seIdRequestParams, resultCallback);
                break;
            case 13:
                GetDefaultCardRequestParams defaultCardRequestParams = (GetDefaultCardRequestParams) params;
                ret = client.getDefaultCard(defaultCardRequestParams, resultCallback);
                break;
            case 14:
                SetDefaultCardRequestParams setParams = (SetDefaultCardRequestParams) params;
                ret = client.setDefaultCard(setParams, resultCallback);
                break;
            case 15:
                AppDownloadApplyRequestParams downloadApplyRequestParams = (AppDownloadApplyRequestParams) params;
                ret = client.appDownloadApply(downloadApplyRequestParams, resultCallback);
                break;
            case 16:
                AppDownloadRequestParams downloadRequestParams = (AppDownloadRequestParams) params;
                // Types 16, 17, 18, 25, 38 and 40 are the only cases that also forward
                // progressListener.
                ret = client.appDownload(downloadRequestParams, resultCallback, progressListener);
                break;
            case 17:
                AppDeleteRequestParams deleteRequestParams = (AppDeleteRequestParams) params;
                ret = client.appDelete(deleteRequestParams, resultCallback, progressListener);
                break;
            case 18:
                AppDataUpdateRequestParams dataUpdateRequestParams = (AppDataUpdateRequestParams) params;
                ret = client.appDataUpdate(dataUpdateRequestParams, resultCallback, progressListener);
                break;
            case 19:
                ECashTopUpRequestParams eCashTopUpRequestParams = (ECashTopUpRequestParams) params;
                ret = client.eCashTopUp(eCashTopUpRequestParams, resultCallback);
                break;
            case 20:
                OpenChannelRequestParams openChannelRequestParams = (OpenChannelRequestParams) params;
                ret = client.openChannel(openChannelRequestParams, resultCallback);
                break;
            case 21:
                CloseChannelRequestParams closeChannelRequestParams = (CloseChannelRequestParams) params;
                ret = client.closeChannel(closeChannelRequestParams, resultCallback);
                break;
            case 22:
                SendApduRequestParams sendApduRequestParams = (SendApduRequestParams) params;
                ret = client.sendApdu(sendApduRequestParams, resultCallback);
                break;
            case 23:
                EncryptDataRequestParams encryptDataRequestParams = (EncryptDataRequestParams) params;
                ret = client.encryptData(encryptDataRequestParams, resultCallback);
                break;
            case 24:
                HideAppApplyRequestParams hideAppApplyRequestParams = (HideAppApplyRequestParams) params;
                ret = client.hideAppApply(hideAppApplyRequestParams, resultCallback);
                break;
            case 25:
                ExecuteCmdRequestParams executeCmdRequestParams = (ExecuteCmdRequestParams) params;
                ret = client.executeCmd(executeCmdRequestParams, resultCallback, progressListener);
                break;
            case 26:
                AppLockRequestParams appLockRequestParams = (AppLockRequestParams) params;
                ret = client.appLock(appLockRequestParams, resultCallback);
                break;
            case 27:
                AppUnlockRequestParams appUnlockRequestParams = (AppUnlockRequestParams) params;
                ret = client.appUnlock(appUnlockRequestParams, resultCallback);
                break;
            case 28:
                GetCardInfoBySpayRequestParams cardInfoBySpayRequestParams = (GetCardInfoBySpayRequestParams) params;
                // Types 28 to 30 pair their own params classes with client methods whose names
                // differ from those classes, so the case code is the only link between them.
                ret = client.getCardInfoBySamsungPay(cardInfoBySpayRequestParams, resultCallback);
                break;
            case 29:
                CheckSSamsungPayRequestParams checkSSamsungPayRequestParams = (CheckSSamsungPayRequestParams) params;
                ret = client.checkSSamsungPay(checkSSamsungPayRequestParams, resultCallback);
                break;
            case 30:
                SetSamsungDefWalletRequestParams setSamsungDefWalletRequestParams = (SetSamsungDefWalletRequestParams) params;
                ret = client.setSamsungDefaultWallet(setSamsungDefWalletRequestParams, resultCallback);
                break;
            case 31:
                GetEncryptDataRequestParams getEncryptDataRequestParams = (GetEncryptDataRequestParams) params;
                ret = client.getEncryptData(getEncryptDataRequestParams, resultCallback);
                break;
            case 32:
                // Types 32, 33, 34 and 1000 are the keyboard operations, and none of them passes
                // resultCallback.
                SafetyKeyboardRequestParams safetyKeyboardRequestParams = (SafetyKeyboardRequestParams) params;
                ret = client.setSafetyKeyboardBitmap(safetyKeyboardRequestParams);
                break;
            case 33:
                // Reads keyboardMode instead of params; with any constructor other than the
                // keyboard one this passes 0.
                ret = client.clearEncryptData(keyboardMode);
                break;
            case 34:
                // Takes no arguments, so params and every listener are ignored for this type.
                ret = client.hideKeyboard();
                break;
            // Code 1000 lies outside the 0 to 46 range and is the only case that reads
            // keyboardListener and the stored context.
            case 1000:
                SafetyKeyboardRequestParams showSafetyKeyboardRequestParams = (SafetyKeyboardRequestParams) params;
                ret = client.showSafetyKeyboard(showSafetyKeyboardRequestParams, keyboardMode, keyboardListener, context);
                break;
            // Type 0 replays init with the stored InitRequestParams; its place in the switch has
            // no effect on which case is chosen.
            case 0:
                InitRequestParams initRequestParams = (InitRequestParams) params;
                ret = client.init(initRequestParams, resultCallback);
                break;
            case 35:
                CardListStatusChangedRequestParams cardListStatusChangedRequestParams = (CardListStatusChangedRequestParams) params;
                ret = client.cardListStatusChanged(cardListStatusChangedRequestParams, resultCallback);
                break;
            case 36:
                GetVendorPayStatusRequestParams getVendorPayStatusRequestParams = (GetVendorPayStatusRequestParams) params;
                ret = client.getVendorPayStatus(getVendorPayStatusRequestParams, resultCallback);
                break;
            case 37:
                ActivateVendorPayRequestParams activateVendorPayRequestParams = (ActivateVendorPayRequestParams) params;
                ret = client.activateVendorPay(activateVendorPayRequestParams, resultCallback);
                break;
            case 38:
                AddCardToVendorPayRequestParams addCardToVendorPayRequestParams = (AddCardToVendorPayRequestParams) params;
                ret = client.addCardToVendorPay(addCardToVendorPayRequestParams, resultCallback, progressListener);
                break;
            case 39:
                OnlinePaymentVerifyRequestParams onlinePaymentVerifyRequestParams = (OnlinePaymentVerifyRequestParams) params;
                ret = client.onlinePaymentVerify(onlinePaymentVerifyRequestParams, resultCallback);
                break;
            case 40:
                PreDownloadRequestParams preDownloadRequestParams = (PreDownloadRequestParams)params;
                ret = client.preDownload(preDownloadRequestParams, resultCallback, progressListener);
                break;
            case 41:
                QueryVendorPayStatusRequestParams queryVendorPayStatusRequestParams = (QueryVendorPayStatusRequestParams)params;
                ret = client.queryVendorPayStatus(queryVendorPayStatusRequestParams, resultCallback);
                break;
            case 42:
                AcquireSEAppListRequestParams acquireSEAppListRequestParams = (AcquireSEAppListRequestParams)params;
                ret = client.acquireSEAppList(acquireSEAppListRequestParams, resultCallback);
                break;
            case 43:
                GetTransactionDetailsRequestParams getTransactionDetailsRequestParams = (GetTransactionDetailsRequestParams)params;
                ret = client.getTransactionDetails(getTransactionDetailsRequestParams, resultCallback);
                break;
            case 44:
                GetMessageDetailsRequestParams getMessageDetailsRequestParams = (GetMessageDetailsRequestParams)params;
                ret = client.getMessageDetails(getMessageDetailsRequestParams, resultCallback);
                break;
            case 45:
                SendCustomDataRequestParams sendCustomDataRequestParams = (SendCustomDataRequestParams)params;
                ret = client.sendCustomData(sendCustomDataRequestParams, resultCallback);
                break;
            case 46:
                UniteRequestParams uniteRequestParams = (UniteRequestParams)params;
                // Type 46 is matched by its code alone: UniteRequestParams goes to createSSD.
                ret = client.createSSD(uniteRequestParams, resultCallback);
                break;
        }

        // Returns the replayed method's code, or 0 when the type matched no case; failures in the
        // key steps were returned earlier.
        return ret;
    }
}
