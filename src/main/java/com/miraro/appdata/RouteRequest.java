package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * One trip through {@link ServiceRouter}: the path, the extras the target receives, and how to go.
 */
public class RouteRequest {
    private final String path;
    private final Bundle extras = new Bundle();
    /**
     * Both animations stay at -1 until withTransition sets them together.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;

    /**
     * The constructor is not public, so only code in this package creates one.
     */
    RouteRequest(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * This is the live Bundle, not a copy. Changes made through it reach the navigation.
     */
    public Bundle getExtras() {
        return extras;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public RouteRequest withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public RouteRequest withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public RouteRequest withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public RouteRequest withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public RouteRequest withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /** Starts the target, or gives the service or fragment the path stands for. */
    public Object navigation() {
        // Passes a null context and requestCode -1 on to ServiceRouter.
        return navigation(null);
    }

    public Object navigation(Context context) {
        return ServiceRouter.getInstance().navigation(this, context, -1);
    }

    /**
     * requestCode is passed on as given. The overloads without one use -1.
     */
    public void navigation(Activity activity, int requestCode) {
        ServiceRouter.getInstance().navigation(this, activity, requestCode);
    }
}
