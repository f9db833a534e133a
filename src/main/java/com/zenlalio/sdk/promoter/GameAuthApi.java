package com.zenlalio.sdk.promoter;

import android.app.Activity;

/**
 * 预装sdk的授权接口，由 com.zenlalio.sdk.promoter.PromoterGameAuthApi 实现（存在时通过反射创建）
 */
public interface GameAuthApi {
    void setHostAct(Activity activity);

    String getChannelId();

    void getAuthCode(OnGameAuthListener listener);

    /**
     * The activityOn* methods forward the host activity's lifecycle callbacks of the same names.
     */
    void activityOnCreate();

    void activityOnDestroy();

    void activityOnPause();

    void activityOnResume();

    void logout();
}
