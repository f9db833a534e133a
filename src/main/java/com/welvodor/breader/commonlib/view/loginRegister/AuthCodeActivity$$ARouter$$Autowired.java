/*
 * Copies the "oldPhoneNum" and "phoneNum" string extras from the target AuthCodeActivity's
 * launching intent into its mOldPhoneNum and mPhoneNum fields.
 */
package com.welvodor.breader.commonlib.view.loginRegister;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class AuthCodeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
        AuthCodeActivity substitute = (AuthCodeActivity)target;
        // An absent extra leaves the field null, which AuthCodeActivity treats the same as empty.
        substitute.mOldPhoneNum = substitute.getIntent().getStringExtra("oldPhoneNum");
        substitute.mPhoneNum = substitute.getIntent().getStringExtra("phoneNum");
    }
}
