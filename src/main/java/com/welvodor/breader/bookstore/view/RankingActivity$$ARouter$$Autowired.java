/*
 * When the router injects a RankingActivity, this copies the "classifyId" and "rankingName" string
 * extras of the launching intent into the activity's fields.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class RankingActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
        // The target must be a RankingActivity, otherwise the cast throws; an absent extra leaves
        // its field null.
        RankingActivity substitute = (RankingActivity)target;
        substitute.mClassifyId = substitute.getIntent().getStringExtra("classifyId");
        substitute.mRankingName = substitute.getIntent().getStringExtra("rankingName");
    }
}
