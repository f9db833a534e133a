/*
 * Turns a JSON payment voucher into a string map for a payment call, and passes task messages on
 * to the callback given at construction.
 */
package com.miraro.appdata;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayVoucherTask extends BaseTask {

  public PayVoucherTask(ModelCallback visitor, XzLoading xzLoading) {
    super(visitor, xzLoading);
  }

  public HashMap<String, String> parsePayVoucher(String result) {
    try {
      JSONObject voucherJson = new JSONObject(result);
      // Each of the seven lower-case JSON keys is copied under a camel-case name; any missing key
      // throws, so the result is either the full map or null.
      HashMap<String, String> payVoucherMap = new HashMap<>(voucherJson.length());
      payVoucherMap.put("appId", voucherJson.getString("appid"));
      payVoucherMap.put("partnerId", voucherJson.getString("partnerid"));
      payVoucherMap.put("prepayid", voucherJson.getString("prepayid"));
      payVoucherMap.put("packageValue", voucherJson.getString("package"));
      payVoucherMap.put("nonceStr", voucherJson.getString("noncestr"));
      payVoucherMap.put("timeStamp", voucherJson.getString("timestamp"));
      payVoucherMap.put("sign", voucherJson.getString("sign"));
      return payVoucherMap;
    } catch (JSONException e) {
      return null;
    }
  }

  @Override
  public void taskCallBack(TaskMessage msg) {
    // Messages are dropped when no callback was supplied.
    if (visitor != null) {
      visitor.modelCallBack(msg);
    }
  }
}
