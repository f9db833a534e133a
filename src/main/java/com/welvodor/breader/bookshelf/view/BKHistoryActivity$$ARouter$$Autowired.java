/*
 * Injects route parameters into a BKHistoryActivity: inject casts the target and copies the
 * launching intent's "userPath" string extra into mUserPath, which stays null when the extra is
 * absent.
 */
package com.welvodor.breader.bookshelf.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BKHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    // The target must be a BKHistoryActivity; any other object throws ClassCastException.
    BKHistoryActivity substitute = (BKHistoryActivity)target;
    substitute.mUserPath = substitute.getIntent().getStringExtra("userPath");
  }
}
