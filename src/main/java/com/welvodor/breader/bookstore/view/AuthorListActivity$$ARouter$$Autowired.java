/*
 * Fills AuthorListActivity's mAuthorId from the int extra "authorId" of the intent that launched
 * it.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class AuthorListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
        AuthorListActivity substitute = (AuthorListActivity) target;
        // If the intent lacks "authorId", the field's current value is passed as the default, so
        // it stays unchanged.
        substitute.mAuthorId = substitute.getIntent().getIntExtra("authorId", substitute.mAuthorId);
    }
}
