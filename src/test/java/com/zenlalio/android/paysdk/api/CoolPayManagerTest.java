package com.zenlalio.android.paysdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.graphics.Color;

import com.zenlalio.android.paysdk.base.common.CoolPayResult;
import com.zenlalio.android.paysdk.bean.SignInfo;
import com.zenlalio.android.paysdk.config.CoolPayConfig;
import com.zenlalio.android.paysdk.utils.QrCodeUtils;
import com.zenlalio.android.paysdk.utils.SignInfoParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the pay SDK alone, without the app's start
public class CoolPayManagerTest {

    @Test
    public void payResultsReachTheCallerWithTheirCodes() {
        final List<CoolPayResult> results = new ArrayList<>();
        CoolPayManager manager = new CoolPayManager();
        manager.setIPayResult(results::add);

        manager.callbackSuccess(new CoolPayConfig(), null);
        CoolPayResult failed = new CoolPayResult();
        failed.setResult("card declined");
        manager.callbackFail(new CoolPayConfig(), failed);

        assertEquals(2, results.size());
        assertEquals(0, results.get(0).getResultStatus());
        assertEquals(-1, results.get(1).getResultStatus());
        assertEquals("card declined", results.get(1).getResult());
        // only the pay config may report a result
        assertThrows(RuntimeException.class, () -> manager.callbackSuccess(new Object(), null));
    }

    @Test
    public void payParamsAreCheckedBeforeThePayScreen() throws Exception {
        Exception noAppId = assertThrows(NullPointerException.class,
                () -> SignInfoParser.parseSignInfo("{\"SignValue\":\"s\",\"appId\":\"\"}"));
        assertEquals("code=1002&msg='appid为null'", noAppId.getMessage());

        StringBuilder longPrivate = new StringBuilder();
        for (int i = 0; i < 129; i++) {
            longPrivate.append('x');
        }
        assertThrows(Exception.class, () -> SignInfoParser.parseSignInfo(
                "{\"appId\":\"a1\",\"cpPrivate\":\"" + longPrivate + "\"}"));

        SignInfo info = SignInfoParser.parseSignInfo("{\"appId\":\"a1\",\"openId\":\"o1\",\"quantity\":2}");
        assertEquals("o1", info.getOpenId());
        assertEquals(2, info.getPrice());
        assertNull(info.getCpPrivate());
    }

    @Test
    public void payQrCodeOfNoSizeIsNull() {
        // e.g. a view not measured yet: no code, not a crash
        assertNull(QrCodeUtils.createQRCodeBitmap("weixin://pay/o1", 0, 0, "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
        assertNotNull(QrCodeUtils.createQRCodeBitmap("weixin://pay/o1", 200, 200, "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
    }
}
