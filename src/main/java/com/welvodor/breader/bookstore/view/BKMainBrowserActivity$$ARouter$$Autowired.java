/*
 * Copies three string extras from the intent that launched BKMainBrowserActivity into its fields:
 * "url" into browserUrl, "Referer" into referer and "userPath" into mUserPath.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BKMainBrowserActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
        BKMainBrowserActivity substitute = (BKMainBrowserActivity) target;
        // getStringExtra returns null for a missing extra, so each of these fields is overwritten
        // with null rather than keeping an earlier value.
        substitute.browserUrl = substitute.getIntent().getStringExtra("url");
        substitute.referer = substitute.getIntent().getStringExtra("Referer");
        substitute.mUserPath = substitute.getIntent().getStringExtra("userPath");
    }
}
