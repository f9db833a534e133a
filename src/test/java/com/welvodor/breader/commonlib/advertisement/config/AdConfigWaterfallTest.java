package com.welvodor.breader.commonlib.advertisement.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miraro.appdata.AppGsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigWaterfallTest {

    private static AdConfigModel.AdPosInfo parse(int adAlgMode) {
        String json = "{\"adInfoList\":[{\"adPos\":124,\"hasData\":1,"
                + "\"adAlgInfo\":{\"adAlgMode\":" + adAlgMode + ",\"adAlgIntervalTime\":30},"
                + "\"adList\":[{\"adCodeId\":\"a\"},{\"adCodeId\":\"b\"},{\"adCodeId\":\"c\"}]}]}";
        AdConfigModel model = AppGsonUtils.GsonToBean(json, AdConfigModel.class);
        return model.adInfoList.get(0);
    }

    @Test
    public void modeOneLinksTheWholeWaterfallAndKeepsTheList() {
        AdConfigModel.AdPosInfo info = parse(1);
        assertTrue(info.hasAdData());
        AdConfigModel.AdPosItem first = info.getFirstAdPosItem();
        assertEquals("a", first.adCodeId);
        assertEquals(124, first.adPosLocal);
        assertEquals("b", first.nextNodeLocal.adCodeId);
        assertEquals(124, first.nextNodeLocal.adPosLocal);
        assertEquals("c", first.nextNodeLocal.nextNodeLocal.adCodeId);
        assertNull(first.nextNodeLocal.nextNodeLocal.nextNodeLocal);
        assertEquals("a", info.getFirstAdPosItem().adCodeId);
        assertEquals(3, info.effectiveSize());
        assertFalse(info.needSupplement());
    }

    @Test
    public void modeZeroHandsOutOneItemAtATimeAndRotatesTheOriginal() throws Exception {
        AdConfigModel.AdPosInfo original = parse(0);
        AdConfigModel.AdPosInfo copy = original.clone();
        AdConfigModel.AdPosItem first = copy.getFirstAdPosItem();
        assertEquals("a", first.adCodeId);
        assertNull(first.nextNodeLocal);
        assertEquals("b", copy.getFirstAdPosItem().adCodeId);
        assertEquals(1, copy.effectiveSize());
        // Each item taken from the copy is marked used at the head of the original and moved back.
        assertEquals(1, original.effectiveSize());
        assertEquals("c", original.adList.get(0).adCodeId);
        assertTrue(original.needSupplement());
    }
}
