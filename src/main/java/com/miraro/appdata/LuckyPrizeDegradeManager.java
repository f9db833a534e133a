package com.miraro.appdata;

/**
 * 福袋列表降级：广告列表连续为空的次数达到配置的重试次数后，页面改为显示错误页，直到用户返回时清零。
 * The count lives for the process, so a lucky prize page opened again still shows the error view.
 */
public class LuckyPrizeDegradeManager {

    /**
     * Volatile, so a thread that skips the lock still sees a fully built instance.
     */
    private static volatile LuckyPrizeDegradeManager instance;

    /**
     * Read and written only under the instance lock.
     */
    private int listFailCount;

    private LuckyPrizeDegradeManager() {
    }

    public static LuckyPrizeDegradeManager getInstance() {
        if (instance == null) {
            synchronized (LuckyPrizeDegradeManager.class) {
                if (instance == null) {
                    instance = new LuckyPrizeDegradeManager();
                }
            }
        }
        return instance;
    }

    /**
     * The page's count of empty loads in a row (0 after a load that returned ads).
     */
    public synchronized void currentLuckyPrizeListFailCount(int failCount) {
        this.listFailCount = failCount;
    }

    public synchronized void resetListFailCount() {
        this.listFailCount = 0;
    }

    /**
     * True once the empty loads in a row reach the configured retry count (5 without a config).
     * No empty load yet never degrades, whatever the configured count.
     */
    public synchronized boolean luckyPrizeDegrade() {
        if (listFailCount <= 0) {
            return false;
        }
        // With a configured count of 3, the first and second empty loads in a row do not degrade;
        // the third does.
        return listFailCount >= SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeNullListRetryCount();
    }
}
