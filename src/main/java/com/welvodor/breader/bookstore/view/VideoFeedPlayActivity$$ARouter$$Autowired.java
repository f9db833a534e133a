/*
 * Fills VideoFeedPlayActivity's fields from the extras of its launch Intent, one field per extra
 * key named below. Integer and boolean fields keep their current value when an extra is absent,
 * while string fields become null. A SerializationService is looked up through ServiceRouter on
 * each inject call.
 */
package com.welvodor.breader.bookstore.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miraro.appdata.ServiceRouter;

public class VideoFeedPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ServiceRouter.getInstance().navigation(SerializationService.class);
    // target must be a VideoFeedPlayActivity, or the cast throws.
    VideoFeedPlayActivity substitute = (VideoFeedPlayActivity)target;
    // Passing the field as default lets an initializer on the activity survive a missing extra.
    substitute.mCurrentPosition = substitute.getIntent().getIntExtra("playPosition", substitute.mCurrentPosition);
    substitute.videoId = substitute.getIntent().getStringExtra("videoId");
    substitute.failarmyId = substitute.getIntent().getStringExtra("failarmyId");
    substitute.failarmyCollectStatus = substitute.getIntent().getBooleanExtra("failarmyCollectStatus", substitute.failarmyCollectStatus);
    substitute.failarmySourceVideoId = substitute.getIntent().getStringExtra("failarmySourceVideoId");
    substitute.mPageType = substitute.getIntent().getIntExtra("pageType", substitute.mPageType);
    substitute.mVideoType = substitute.getIntent().getIntExtra("videoType", substitute.mVideoType);
    substitute.mPageNum = substitute.getIntent().getIntExtra("pageNum", substitute.mPageNum);
    substitute.sourceFrom = substitute.getIntent().getStringExtra("sourceFrom");
    substitute.mSource = substitute.getIntent().getStringExtra("source");
  }
}
