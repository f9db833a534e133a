/*
 * Copies the string extras bookId, source, refresh_id, userPath and reportInfo from the target
 * activity's launch intent into its matching public fields, so absent extras leave those fields
 * null. It also fetches a SerializationService from ServiceRouter on each inject call.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class BookDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
        // The cast assumes inject is only given a BookDetailActivity, and any other target throws
        // ClassCastException.
        BookDetailActivity substitute = (BookDetailActivity) target;
        //noinspection ConstantConditions
        substitute.mBookId = substitute.getIntent().getStringExtra("bookId");
        //noinspection ConstantConditions
        substitute.mSource = substitute.getIntent().getStringExtra("source");
        //noinspection ConstantConditions
        substitute.mRefreshId = substitute.getIntent().getStringExtra("refresh_id");
        //noinspection ConstantConditions
        substitute.mUserPath = substitute.getIntent().getStringExtra("userPath");
        //noinspection ConstantConditions
        substitute.mReportInfo = substitute.getIntent().getStringExtra("reportInfo");
    }
}
