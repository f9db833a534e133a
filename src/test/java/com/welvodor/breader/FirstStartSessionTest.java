package com.welvodor.breader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.miraro.appdata.AbstractStorage;
import com.miraro.appdata.Backend;
import com.welvodor.breader.view.BKHomeActivity;
import com.zenlalio.appdata.common.Base64Util;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A new user's first home screen against the backend stand-in: the guest's session is kept, no "expired" dialog. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartSessionTest {

    @Test
    public void theFirstHomeScreenShowsNoExpiredSessionDialog() throws Exception {
        Backend.newGuest();
        BKHomeActivity home = Robolectric.buildActivity(BKHomeActivity.class).setup().get();
        // the home screen's first requests (the token refresh among them) have answered
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(home.findViewById(com.bikann.coolpad.R.id.home_store_rl).isShown());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (Dialog dialog : shown) {
            assertFalse(StartProgram.texts(dialog.getWindow().getDecorView()).contains("登录已过期，请重新登录"));
        }
    }

    @Test
    public void aStoredSessionLoadsBack() {
        AbstractStorage storage = new AbstractStorage(null) {
            @Override protected void writeRaw(String encoded) { }
            @Override protected boolean isEnabled() { return true; }
            @Override protected String readRaw() { return Base64Util.encode("{\"mid\":\"m1\"}"); }
        };
        assertEquals("m1", storage.load().getDeviceId());
    }
}
