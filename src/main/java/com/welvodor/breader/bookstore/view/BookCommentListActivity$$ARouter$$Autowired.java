/*
 * Fills the activity's injected field: it fetches a SerializationService through ServiceRouter and
 * then reads the Parcelable "book_info" extra of the launching Intent into mBookInfo.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;
import com.welvodor.breader.commonlib.model.read.BookInfo;

public class BookCommentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    // The target must be a BookCommentListActivity, or this cast throws ClassCastException.
    BookCommentListActivity substitute = (BookCommentListActivity)target;
    substitute.mBookInfo = (BookInfo)substitute.getIntent().getParcelableExtra("book_info");
  }
}
