/*
 * Copies launch extras from the activity's Intent into its fields when inject is called with a
 * BKBookViewActivity. It fetches the serialization service first.
 */
package com.welvodor.breader.bookview.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BKBookViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    BKBookViewActivity substitute = (BKBookViewActivity)target;
    substitute.mBookId = substitute.getIntent().getStringExtra("bookId");
    // Int and boolean extras fall back to the field's current value, so a missing extra keeps the
    // field's default. String extras become null when absent.
    substitute.mChapterNum = substitute.getIntent().getIntExtra("chapterNum", substitute.mChapterNum);
    substitute.mOffset = substitute.getIntent().getIntExtra("offset", substitute.mOffset);
    substitute.source = substitute.getIntent().getStringExtra("source");
    substitute.mRefreshId = substitute.getIntent().getStringExtra("refresh_id");
    substitute.reportInfo = substitute.getIntent().getStringExtra("reportInfo");
    substitute.mFormWidget = substitute.getIntent().getBooleanExtra("mFormWidget", substitute.mFormWidget);
    substitute.mCodeSignal = substitute.getIntent().getStringExtra("codeSignal");
  }
}
