// Stand-in for the GroMore mediation ad SDK class RewardItem (not served by any registry): the reward a finished video grants; with no
// fill no reward is ever granted.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    public boolean rewardVerify() {
        return false;
    }
}
