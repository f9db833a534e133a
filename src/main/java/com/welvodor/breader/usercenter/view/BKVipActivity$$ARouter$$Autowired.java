/*
 * Copies the launching Intent's "source" string extra into BKVipActivity.mSource when inject
 * receives that activity, after first fetching a SerializationService through ServiceRouter into a
 * field.
 */
package com.welvodor.breader.usercenter.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BKVipActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    BKVipActivity substitute = (BKVipActivity)target;
    substitute.mSource = substitute.getIntent().getStringExtra("source");
  }
}
