package com.miraro.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phone login against the backend stand-in: msgAuthCode, then phoneNumLogin with the code the phone got. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Before
    public void guest() throws Exception {
        // Each test starts as a fresh guest, so no login carries over from an earlier test's user.
        Backend.newGuest();
    }

    @Test
    public void aNewNumberRegistersAUserThatTheNumberFindsAgainOnAnotherDevice() throws Exception {
        String phone = Backend.newPhone();
        assertEquals("success", Backend.login(phone).how);
        String userId = UserManager.getInstance().getUserId();
        assertFalse(userId.isEmpty());
        assertTrue(AppConfig.isLogin());
        assertTrue(AppConfig.isBindPhone());

        // Logging out and becoming a new guest plays a second device; the same number must lead
        // back to the first user's id.
        AppConfig.loginOut();
        Backend.newGuest();
        assertEquals("success", Backend.login(phone).how);
        assertEquals(userId, UserManager.getInstance().getUserId());
    }

    @Test
    public void aWrongCodeLogsNobodyIn() throws Exception {
        String phone = Backend.newPhone();
        Backend.Answer sent = new Backend.Answer();
        new AuthCodeRequest(null, phone, false, sent);
        assertEquals("success", sent.await().how);
        String code = Backend.hook("/stub/sms", "phoneNum=" + phone).getString("authCode");

        Backend.Answer login = new Backend.Answer();
        // Sends a code that is never the one the phone got: "4321" when that code is "1234", else
        // "1234".
        new BindPhoneRequest(null, phone, code.equals("1234") ? "4321" : "1234", login);
        assertEquals("fail", login.await().how);
        assertFalse(login.msg.isEmpty());
        assertFalse(AppConfig.isLogin());
    }
}
