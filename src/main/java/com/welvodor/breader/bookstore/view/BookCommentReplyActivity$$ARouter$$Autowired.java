/*
 * Injects the routed arguments into a BookCommentReplyActivity. inject looks up the
 * SerializationService through ServiceRouter and keeps it in a field, then casts the target and
 * reads the parcelable extra keyed "commentModel" from its launch intent into mCommentModel.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BookCommentReplyActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
        BookCommentReplyActivity substitute = (BookCommentReplyActivity)target;
        substitute.mCommentModel = substitute.getIntent().getParcelableExtra("commentModel");
        
    }
}
