/*
 * Copies the intent's "bookId" string extra into ListenBookActivity.mBookId after fetching the
 * serialization service from the router; mBookId is null when the extra is absent.
 */
package com.welvodor.breader.bookview.listenBook;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class ListenBookActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    ListenBookActivity substitute = (ListenBookActivity)target;
    substitute.mBookId = substitute.getIntent().getStringExtra("bookId");
  }
}
