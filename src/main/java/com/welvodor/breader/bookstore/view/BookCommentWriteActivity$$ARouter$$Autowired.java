/*
 * Injects the routed argument into a BookCommentWriteActivity. inject looks up the
 * SerializationService through ServiceRouter and keeps it in a field, then casts the target and
 * copies the launch intent's "bookId" string extra into mBookId.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BookCommentWriteActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
        BookCommentWriteActivity substitute = (BookCommentWriteActivity)target;
        substitute.mBookId = substitute.getIntent().getStringExtra("bookId");
        
    }
}
