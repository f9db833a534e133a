// Stand-in for the Baidu mobile ads SDK activity MobRewardVideoActivity (not served by any registry): the SDK's reward video
// screen, which no stand-in load ever opens.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class MobRewardVideoActivity extends Activity {
}
