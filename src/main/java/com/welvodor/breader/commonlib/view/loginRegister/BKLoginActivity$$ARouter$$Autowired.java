/*
 * Copies the "source" string extra from a BKLoginActivity's intent into its mSource field, and
 * also looks up a SerializationService through ServiceRouter and stores it in a field.
 */
package com.welvodor.breader.commonlib.view.loginRegister;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BKLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a BKLoginActivity.
    BKLoginActivity substitute = (BKLoginActivity)target;
    substitute.mSource = substitute.getIntent().getStringExtra("source");
  }
}
