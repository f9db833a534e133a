/*
 * Fills the fields of an EditorRecommendActivity from the Intent that launched it. inject first
 * looks up a SerializationService through ServiceRouter, then copies the "editorId" string extra
 * into mEditorId.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class EditorRecommendActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    // The cast requires the target passed to inject to be an EditorRecommendActivity.
    EditorRecommendActivity substitute = (EditorRecommendActivity)target;
    substitute.mEditorId = substitute.getIntent().getStringExtra("editorId");
  }
}
