/*
 * ARouter ISyringe for BKAboutActivity. inject casts the target to that activity, so any other
 * target throws ClassCastException. It copies the isConnectInfoPage boolean extra into
 * mIsConnectInfoPage and keeps the field's current value when the extra is absent. It also looks
 * up a SerializationService through ServiceRouter.
 */
package com.welvodor.breader.usercenter.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BKAboutActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);

        BKAboutActivity substitute = ((BKAboutActivity) target);
        substitute.mIsConnectInfoPage = substitute.getIntent().getBooleanExtra("isConnectInfoPage", substitute.mIsConnectInfoPage);
    }
}
