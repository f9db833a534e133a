/*
 * Injector in ARouter's ISyringe form for BKBaseFragmentActivity: inject copies the intent's
 * userPath string extra into mOriginUserPath.
 */
package com.welvodor.breader.commonlib.external;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BKBaseFragmentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    // The target must be a BKBaseFragmentActivity, or this cast throws ClassCastException.
    BKBaseFragmentActivity substitute = (BKBaseFragmentActivity)target;
    substitute.mOriginUserPath = substitute.getIntent().getStringExtra("userPath");
  }
}
