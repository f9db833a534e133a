package com.zenlalio.game.utils;

import com.zenlalio.game.view.service.AssistMsgService;

/**
 * 游戏登录状态：新一轮授权或注销时重置防沉迷上报的状态
 */
public class GameDataHelper {
    private static final GameDataHelper INSTANCE = new GameDataHelper();

    public static GameDataHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Run before a new round of authorization or on logout. It resets the upload flag and the last
     * upload time and sets stopGetMsg.
     */
    public void resetStatus() {
        AssistMsgService.uploadData = false;
        AssistMsgService.stopGetMsg = true;
        AssistMsgService.lastUploadTime = 0;
    }
}
