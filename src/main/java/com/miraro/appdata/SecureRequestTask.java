/*
 * Sends one encrypted payment plugin request and checks the signed reply. execute packs the JSON
 * in its first argument, RSA-encrypts it with the configured public key, encodes it and posts it
 * with retries. A blank reply or any Throwable returns the timeout message.
 */
package com.miraro.appdata;

import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.conf.flags.IPAYNOW_STATUS_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

import java.util.HashMap;

public final class SecureRequestTask extends BaseOrderTask {

    public SecureRequestTask(ServiceAsyncTask callback) {
        super(callback);
    }

    @Override
    public final TaskMessage execute(String... strings) {
        try {
            //生成请求报文
            String jsonRequset = strings[0];
            com.ipaynow.plugin.log.b.i("调用了SK001接口");
            String plainData = PayPacker.packToWP001InitPlugin(jsonRequset);
            com.ipaynow.plugin.log.b.i(plainData);
            String sendbuffer = ByteStringCodec.encode(RsaEncryptor.encrypt(plainData, KeyConfig.getPublicKey()));
            com.ipaynow.plugin.log.b.i("请求的原始报文 = " + sendbuffer);
            sendbuffer=this.requestWithRetry(UrlProvider.getUrl(), sendbuffer);
            if (com.ipaynow.plugin.utils.b.isBlank(sendbuffer)) {
                return this.buildTimeout();
            }
            HashMap<String, Object> mapreturn = PayPacker.unpackAlipayisvResp(sendbuffer);
            String checkSignData = PayPacker.packToCheckSign(mapreturn);
            com.ipaynow.plugin.log.b.i("验签的报文 = " + checkSignData);
            // The reply's signature entry must verify against the rebuilt sign text with the same
            // public key. If it does not, the PE011 error is returned before the response code is
            // read.
            boolean verifySign = SignatureVerifier.verifySignature(checkSignData, (String)mapreturn.get("signature"), KeyConfig.getPublicKey());
            if (!verifySign) {
                return this.buildError(IPAYNOW_ERROR_CODE.PE011.name(), IPAYNOW_ERROR_CODE.PE011.getErrorMsg());
            }
            com.ipaynow.plugin.log.b.i("收到的报文 = " + sendbuffer);
            String responseCode = (String)mapreturn.get("responseCode");
            // Only the SUCCESS status code goes to handleSuccess; any other code goes to
            // handleFailure with the full reply map.
            if (com.ipaynow.plugin.utils.b.isEquals(IPAYNOW_STATUS_CODE.SUCCESS.getCode(), responseCode)) {
                return this.handleSuccess(mapreturn);
            } else {
                return this.handleFailure(mapreturn);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Thread.currentThread();
            FileLogger.logThrowable(e);
            return this.buildTimeout();
        }
    }

    @Override
    public final String sendRequest(String... strings) {
        return null;
    }
}
