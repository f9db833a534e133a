package com.welvodor.breader.commonlib.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvodor.breader.commonlib.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserLoginStateTest {

    @Before
    public void setUp() {
        // Clears a session left by an earlier test in the same JVM, so each test starts logged
        // out.
        AppConfig.loginOut();
    }

    @Test
    public void loginStateFollowsTheSessionKeyOnly() {
        assertFalse(AppConfig.isLogin());
        // A session key alone is enough to count as logged in; no user is saved.
        UserManager.setSession("session-1");
        assertTrue(UserManager.getInstance().isUserLogin());
        assertTrue(AppConfig.isLogin());
        AppConfig.loginOut();
        assertFalse(AppConfig.isLogin());
        // Logged out never needs phone binding.
        assertFalse(AppConfig.needBindPhone());
    }

    @Test
    public void savedUserIsReadBackFromTheStoreAndDecidesPhoneBindingAndVip() {
        UserInfo user = new UserInfo();
        user.userId = "42";
        user.vipInfo = new UserInfo.VipInfo();
        user.vipInfo.isVip = 1;
        // No user name: every read goes back to the encoded store.
        UserManager.getInstance().saveUser(user);
        UserManager.setSession("session-2");

        assertEquals("42", UserManager.getInstance().getUserId());
        assertTrue(UserManager.getInstance().isMonthVipUser());
        // Logged in with no phone number means binding is needed.
        assertTrue(AppConfig.needBindPhone());

        user.setPhoneNum("13800000000");
        UserManager.getInstance().saveUser(user);
        assertTrue(AppConfig.isBindPhone());
        assertFalse(AppConfig.needBindPhone());

        UserManager.getInstance().clearUserInfo();
        // After clearing, the user id reads empty and vip is false.
        assertEquals("", UserManager.getInstance().getUserId());
        assertFalse(UserManager.getInstance().isMonthVipUser());
    }
}
