// Stand-in for the UnionPay TSM service SDK (com.unionpay.tsmservice), which no registry serves.
package com.unionpay.tsmservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

/**
 * The TSM (secure element) service is not on this device: no remote service connects, so every
 * request answers ERROR_NOT_CONNECTED.
 */
public class TsmServiceClient {
    public static final int ERROR_NOT_CONNECTED = -1;
    private final Context context;
    private final Handler messageHandler;
    private boolean connected;
    private RemoteTsmService remoteService;

    public TsmServiceClient(Context context) {
        this.context = context;
        this.messageHandler = new Handler(Looper.getMainLooper(), new ServiceMessageHandler(this));
    }

    public static void setConnected(TsmServiceClient client, boolean connected) {
        client.connected = connected;
    }

    public static void setRemoteService(TsmServiceClient client, RemoteTsmService service) {
        client.remoteService = service;
    }

    public static Handler getMessageHandler(TsmServiceClient client) {
        return client.messageHandler;
    }

    public static void onConnected(TsmServiceClient client) {
    }

    public static void onDisconnected(TsmServiceClient client) {
    }

    public Context getContext() {
        return context;
    }

    public int getCryptType() {
        return 0;
    }

    public int getPubKey(int type, String[] result) throws RemoteException {
        return remoteCall();
    }

    public int exchangeKey(String key, String[] result) throws RemoteException {
        return remoteCall();
    }

    public int clearEncryptData(int keyboardMode) throws RemoteException {
        return remoteCall();
    }

    public int hideKeyboard() throws RemoteException {
        return remoteCall();
    }

    public int setSafetyKeyboardBitmap(SafetyKeyboardRequestParams params) throws RemoteException {
        return remoteCall();
    }

    public int showSafetyKeyboard(SafetyKeyboardRequestParams params, int keyboardMode,
                                  KeyboardListener keyboardListener, Context context) throws RemoteException {
        return remoteCall();
    }

    public int getAssociatedApp(GetAssociatedAppRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getAppList(GetAppListRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getSEAppList(GetSeAppListRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getAppDetail(GetAppDetailRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getAppStatus(GetAppStatusRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getCardInfo(GetCardInfoRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getAccountInfo(GetAccountInfoRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getAccountBalance(GetAccountBalanceRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getTransElements(GetTransElementsRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getTransRecord(GetTransRecordRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getSMSAuthCode(GetSMSAuthCodeRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getSeId(GetSeIdRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getDefaultCard(GetDefaultCardRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int setDefaultCard(SetDefaultCardRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int appDownloadApply(AppDownloadApplyRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int appDownload(AppDownloadRequestParams params, ResultCallback callback, ProgressListener progressListener) throws RemoteException {
        return remoteCall();
    }

    public int appDelete(AppDeleteRequestParams params, ResultCallback callback, ProgressListener progressListener) throws RemoteException {
        return remoteCall();
    }

    public int appDataUpdate(AppDataUpdateRequestParams params, ResultCallback callback, ProgressListener progressListener) throws RemoteException {
        return remoteCall();
    }

    public int eCashTopUp(ECashTopUpRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int openChannel(OpenChannelRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int closeChannel(CloseChannelRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int sendApdu(SendApduRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int encryptData(EncryptDataRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int hideAppApply(HideAppApplyRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int executeCmd(ExecuteCmdRequestParams params, ResultCallback callback, ProgressListener progressListener) throws RemoteException {
        return remoteCall();
    }

    public int appLock(AppLockRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int appUnlock(AppUnlockRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getCardInfoBySamsungPay(GetCardInfoBySpayRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int checkSSamsungPay(CheckSSamsungPayRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int setSamsungDefaultWallet(SetSamsungDefWalletRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getEncryptData(GetEncryptDataRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int init(InitRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int cardListStatusChanged(CardListStatusChangedRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getVendorPayStatus(GetVendorPayStatusRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int activateVendorPay(ActivateVendorPayRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int addCardToVendorPay(AddCardToVendorPayRequestParams params, ResultCallback callback, ProgressListener progressListener) throws RemoteException {
        return remoteCall();
    }

    public int onlinePaymentVerify(OnlinePaymentVerifyRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int preDownload(PreDownloadRequestParams params, ResultCallback callback, ProgressListener progressListener) throws RemoteException {
        return remoteCall();
    }

    public int queryVendorPayStatus(QueryVendorPayStatusRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int acquireSEAppList(AcquireSEAppListRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getTransactionDetails(GetTransactionDetailsRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int getMessageDetails(GetMessageDetailsRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int sendCustomData(SendCustomDataRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    public int createSSD(UniteRequestParams params, ResultCallback callback) throws RemoteException {
        return remoteCall();
    }

    private int remoteCall() {
        return connected && remoteService != null ? 0 : ERROR_NOT_CONNECTED;
    }
}
