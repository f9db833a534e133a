/*
 * Copies the "classifyId" and "rankType" string extras of the target activity's launching intent
 * into its mClassifyId and rankType fields, after looking up a serialization service through the
 * service router.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class ClassifyRankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    ClassifyRankActivity substitute = (ClassifyRankActivity)target;
    // A missing extra leaves the field null, which buildRankKey treats the same as an empty
    // string.
    substitute.mClassifyId = substitute.getIntent().getStringExtra("classifyId");
    substitute.rankType = substitute.getIntent().getStringExtra("rankType");
  }
}
