/*
 * Fills the book-end page's fields from its intent. mBookInfo comes from the parcelable
 * "book_info" extra and stays null when that extra is absent. The serialization service is also
 * looked up from the router.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BookEndWebPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    BookEndWebPageActivity substitute = (BookEndWebPageActivity)target;
    substitute.mBookInfo = substitute.getIntent().getParcelableExtra("book_info");
  }
}
