/*
 * When the router injects a SearchActivity, this copies the launching intent's "book" string extra
 * into its default keyword field. An absent extra leaves that field null.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
        SearchActivity substitute = (SearchActivity)target;
        substitute.mDefaultKeyWord = substitute.getIntent().getStringExtra("book");
    }
}
