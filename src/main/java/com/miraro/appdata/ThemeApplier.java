/*
 * Re-themes an activity. The Builder collects attribute setters for views found by id, and
 * setTheme switches the activity theme and then has each setter apply the new theme. Views are
 * looked up when a setter is added, so they must already be in the activity's layout at that
 * point.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Set;

public class ThemeApplier {
    Builder builder;

    private ThemeApplier(Builder builder) {
        this.builder = builder;
    }

    public void setTheme(int resid) {
        builder.setActivityTheme(resid);
    }

    public static class Builder {
        /**
         * Because this is a HashSet, setters run in no defined order, and adding a setter equal to
         * one already present has no effect.
         */
        Set<ThemeAttribute> setters = new HashSet<>();
        Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder(Fragment fragment) {
            // Uses the fragment's activity at construction. A fragment that is not attached gives
            // null, and later view lookups then fail.
            this.activity = fragment.getActivity();
        }

        private View findView(int id) {
            return activity.findViewById(id);
        }

        public Builder backgroundColor(int id, int colorId) {
            return setter(new AttrSetter(findView(id), colorId));
        }

        public Builder backgroundDrawable(int id, int attrId) {
            return setter(new BackgroundDrawableSetter(findView(id), attrId));
        }

        public Builder setter(ThemeAttribute setter) {
            setters.add(setter);
            return this;
        }

        public Builder textColor(int id, int colorId) {
            // The view with this id must be a TextView, or the cast throws ClassCastException.
            TextView view = (TextView) findView(id);
            return setter(new TextColorValueCallback(view, colorId));
        }

        private void applyTheme(int resid) {
            Resources.Theme theme = activity.getTheme();
            for (ThemeAttribute setter : setters) {
                setter.setValue(theme, resid);
            }
        }

        protected void setActivityTheme(int resid) {
            // The theme is set before the setters run, so they read the activity's theme after the
            // change.
            activity.setTheme(resid);
            applyTheme(resid);
        }

        public ThemeApplier create() {
            return new ThemeApplier(this);
        }
    }
}
