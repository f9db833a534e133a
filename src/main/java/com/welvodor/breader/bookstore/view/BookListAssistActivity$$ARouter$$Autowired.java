/*
 * Copies the assist list page's routing arguments from its intent extras into the activity's
 * fields and looks up the serialization service from the router. Any string extra that is absent
 * sets its field to null.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BookListAssistActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    BookListAssistActivity substitute = (BookListAssistActivity)target;
    substitute.mBookListId = substitute.getIntent().getStringExtra("bookListId");
    // For the int extras "subType" and "position", the field's existing value serves as the
    // default, so an absent extra leaves that field unchanged.
    substitute.mSubType = substitute.getIntent().getIntExtra("subType", substitute.mSubType);
    substitute.mAccordingToBookId = substitute.getIntent().getStringExtra("accordingToBookId");
    substitute.mSubClassifyId = substitute.getIntent().getStringExtra("subClassifyId");
    substitute.mRankingId = substitute.getIntent().getStringExtra("rankingId");
    substitute.mChannelId = substitute.getIntent().getStringExtra("channelId");
    substitute.mPosition = substitute.getIntent().getIntExtra("position", substitute.mPosition);
    substitute.mBookId = substitute.getIntent().getStringExtra("bookId");
    substitute.mSource = substitute.getIntent().getStringExtra("source");
    // This key is written in snake case, unlike the camel-case keys around it, so senders must use
    // exactly "refresh_id".
    substitute.mRefreshId = substitute.getIntent().getStringExtra("refresh_id");
    substitute.mUserPath = substitute.getIntent().getStringExtra("userPath");
  }
}
