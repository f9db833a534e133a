/*
 * Injects route arguments into a BKConsumeInfoListActivity: inject casts its target to that
 * activity and copies the Intent's "type" string extra into its public mType field.
 */
package com.welvodor.breader.usercenter.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BKConsumeInfoListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Looks up the serialization service through ServiceRouter on each inject call.
        serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
        BKConsumeInfoListActivity substitute = (BKConsumeInfoListActivity)target;
        substitute.mType = substitute.getIntent().getStringExtra("type");
    }
}
