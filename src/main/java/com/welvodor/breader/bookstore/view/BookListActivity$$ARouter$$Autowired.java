/*
 * Copies the book list page's routing arguments from its intent extras into the activity's fields,
 * using the keys shown, and looks up the serialization service from the router. Any string extra
 * that is absent sets its field to null, replacing whatever default the field had.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BookListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    BookListActivity substitute = (BookListActivity)target;
    substitute.mLabelName = substitute.getIntent().getStringExtra("labelName");
    substitute.mClassifyId = substitute.getIntent().getStringExtra("classifyId");
    substitute.mLabelId = substitute.getIntent().getStringExtra("labelId");
    substitute.mBookListId = substitute.getIntent().getStringExtra("bookListId");
    // This is the only int extra. The field's current value is passed as the default, so a missing
    // "subType" keeps the value the field already held.
    substitute.mSubType = substitute.getIntent().getIntExtra("subType", substitute.mSubType);
    substitute.mAccordingToBookId = substitute.getIntent().getStringExtra("accordingToBookId");
    substitute.mSubClassifyId = substitute.getIntent().getStringExtra("subClassifyId");
    substitute.mRankingId = substitute.getIntent().getStringExtra("rankingId");
    substitute.mChannelId = substitute.getIntent().getStringExtra("channelId");
  }
}
