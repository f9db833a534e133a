/*
 * Gates an action on login state: when the user is not logged in it opens the login screen and
 * reports false, otherwise it reports true.
 */
package com.welvodor.breader.commonlib.helper;

import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.room.AppDatabase;

public class StoreCheckLoginHelper {

    private volatile static StoreCheckLoginHelper instance;

    private AppDatabase mAppDatabase;

    private StoreCheckLoginHelper(){}

    public static StoreCheckLoginHelper getInstance(){
        if(instance == null){
            synchronized (StoreCheckLoginHelper.class){
                if(instance == null){
                    instance = new StoreCheckLoginHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true with no side effects when logged in. In the false case navigation has already
     * started, so callers should just stop their action.
     */
    public boolean checkUserLoginCharge(){
        boolean loginCharge = true;

        // 未登录，进入登录页面
        if (!AppConfig.isLogin()) {
            NavigationUtils.startLoginActivity();
            loginCharge = false;
        }

        return loginCharge;
    }

}
