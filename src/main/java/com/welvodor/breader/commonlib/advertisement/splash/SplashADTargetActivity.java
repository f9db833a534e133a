package com.welvodor.breader.commonlib.advertisement.splash;

import android.app.Activity;
import android.os.Bundle;

/**
 * 开屏广告的跳转目标页: the page a splash ad shown over a running screen hands over to when it
 * ends. It closes at once, so the screen below resumes (and runs its pending actions).
 */
public class SplashADTargetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes before showing anything, so control goes back to the screen beneath.
        finish();
    }
}
