package com.welvodor.breader.commonlib.reddot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedDotManagerTest {
    private final RedDotManager manager = RedDotManager.getInstance();

    @Before
    public void setUp() {
        PreferenceUtils.removeByKey("RED_DOT_KEY");
        PreferenceUtils.removeByKey(RedDotManager.COIN_POCKET_POINT);
        PreferenceUtils.removeByKey(RedDotManager.COIN_INVATION_POINT);
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static RedDotInfo dot(String type, int status, long endIn) {
        RedDotInfo info = new RedDotInfo();
        info.setType(type);
        info.setStatus(status);
        info.setEndTime(System.currentTimeMillis() + endIn);
        return info;
    }

    private static void store(int maxVersion, RedDotInfo... dots) {
        RedDot redDot = new RedDot();
        redDot.setMaxVersion(maxVersion);
        for (RedDotInfo d : dots) {
            redDot.getRedDotInfoList().add(d);
        }
        PreferenceUtils.setPreferences("RED_DOT_KEY", AppGsonUtils.GsonString(redDot));
    }

    @Test
    public void versionAndLookupComeFromTheStoredTree() {
        assertEquals(RedDotManager.DEFAULT_VERSION, manager.getCurrentVersion());
        store(7, dot(RedDotManager.COIN_POCKET_POINT, 1, 60_000));
        assertEquals(7, manager.getCurrentVersion());
        assertEquals(1, manager.getRedDotInfoByType(RedDotManager.COIN_POCKET_POINT).getStatus());
        assertNull(manager.getRedDotInfoByType(RedDotManager.TAB_TASK_POINT));
        store(-3);
        assertEquals(RedDotManager.DEFAULT_VERSION, manager.getCurrentVersion());
    }

    @Test
    public void aDotShowsWhileOnAndUnexpiredUntilHiddenForTheDay() {
        assertTrue(manager.isCanRedPointDisplay(dot(RedDotManager.TAB_TASK_POINT, 1, 60_000)));
        assertFalse(manager.isCanRedPointDisplay(dot(RedDotManager.TAB_TASK_POINT, 0, 60_000)));
        assertFalse(manager.isCanRedPointDisplay(dot(RedDotManager.TAB_TASK_POINT, 1, -1_000)));
        manager.setPointState(RedDotManager.TAB_TASK_POINT, true);
        assertFalse(manager.isCanRedPointDisplay(dot(RedDotManager.TAB_TASK_POINT, 1, 60_000)));
        assertTrue(manager.isCanRedPointDisplay(dot(RedDotManager.TAB_VIDEO_POINT, 1, 60_000)));
    }

    @Test
    public void theMineTabLightsFromItsPocketChildAndGoesOutWhenItIsHidden() {
        store(1, dot(RedDotManager.COIN_POCKET_POINT, 1, 60_000), dot(RedDotManager.COIN_INVATION_POINT, 0, 60_000));
        manager.updateParentRedDotStatus();
        RedDotParentEvent event = EventBus.getDefault().getStickyEvent(RedDotParentEvent.class);
        assertEquals(RedDotManager.TAB_MINE_POINT, event.getType());
        assertTrue(event.isParentShow());

        manager.setPointState(RedDotManager.COIN_POCKET_POINT, true);
        manager.updateParentRedDotStatus();
        assertFalse(EventBus.getDefault().getStickyEvent(RedDotParentEvent.class).isParentShow());
    }
}
