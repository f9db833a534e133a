package com.miraro.appdata;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayVoucherTask extends BaseTask {

  public PayVoucherTask(ModelCallback visitor, XzLoading xzLoading) {
    super(visitor, xzLoading);
  }

  /**
   * Maps lowercase JSON keys to camelCase map keys, except prepayid and sign. A missing key or
   * malformed input returns null, never a partial map.
   */
  public HashMap<String, String> parsePayVoucher(String result) {
    try {
      JSONObject obj = new JSONObject(result);
      HashMap<String, String> payVoucherMap = new HashMap<>(obj.length());
      payVoucherMap.put("appId", obj.getString("appid"));
      payVoucherMap.put("partnerId", obj.getString("partnerid"));
      payVoucherMap.put("prepayid", obj.getString("prepayid"));
      payVoucherMap.put("packageValue", obj.getString("package"));
      payVoucherMap.put("nonceStr", obj.getString("noncestr"));
      payVoucherMap.put("timeStamp", obj.getString("timestamp"));
      payVoucherMap.put("sign", obj.getString("sign"));
      return payVoucherMap;
    } catch (JSONException e) {
      return null;
    }
  }

  @Override
  public void taskCallBack(TaskMessage msg) {
    // The message is dropped when no visitor is set.
    if (visitor != null) {
      visitor.modelCallBack(msg);
    }
  }
}
