/*
 * Copies launch extras from an AdListActivity's intent into its fields. Each boolean uses the
 * field's current value as its default, so a missing key leaves that field unchanged. The two
 * string fields become null when their keys are absent.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class AdListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    // The target must be an AdListActivity, or this cast throws ClassCastException.
    AdListActivity substitute = (AdListActivity)target;
    substitute.mIsAD = substitute.getIntent().getBooleanExtra("isAd", substitute.mIsAD);
    // Several keys differ from the field names, e.g. "isShowChapterCoin" fills mChapterCoin and
    // "isShowNoticeDialog" fills mIsShowRedPacketDialog.
    substitute.mChapterCoin = substitute.getIntent().getBooleanExtra("isShowChapterCoin", substitute.mChapterCoin);
    substitute.mIsShowRedPacketDialog = substitute.getIntent().getBooleanExtra("isShowNoticeDialog", substitute.mIsShowRedPacketDialog);
    substitute.mIsShowSpecial = substitute.getIntent().getBooleanExtra("isSpecial", substitute.mIsShowSpecial);
    substitute.mIsBelongToBookView = substitute.getIntent().getBooleanExtra("isFromBookView", substitute.mIsBelongToBookView);
    substitute.mIsUnCommonExit = substitute.getIntent().getBooleanExtra("isUnCommonExit", substitute.mIsUnCommonExit);
    substitute.mSource = substitute.getIntent().getStringExtra("source");
    substitute.mOpenSource = substitute.getIntent().getStringExtra("openSource");
  }
}
