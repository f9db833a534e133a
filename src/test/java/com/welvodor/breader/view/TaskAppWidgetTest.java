package com.welvodor.breader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bikann.coolpad.R;
import com.welvodor.breader.view.provider.TaskAppWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.xmlpull.v1.XmlPullParser;

/** The home-screen widget: added with its declared provider info, the update broadcast fills its view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskAppWidgetTest.WidgetService.class)
public class TaskAppWidgetTest {

    /** The widget service's update of a provider's views: every widget of that provider gets them. */
    @Implements(AppWidgetManager.class)
    public static class WidgetService extends ShadowAppWidgetManager {
        /**
         * Maps the provider-wide update onto the per-id one for all of that provider's widget ids,
         * so getViewFor below sees the views.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void updateBroadcastFillsTheWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName provider = new ComponentName(app, TaskAppWidgetProvider.class);
        ActivityInfo receiver = app.getPackageManager().getReceiverInfo(provider, PackageManager.GET_META_DATA);
        XmlResourceParser info = receiver.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        assertNotNull("no widget provider info", info);
        // Skips the prolog; initialLayout is an attribute of the root element, the first start
        // tag.
        while (info.next() != XmlPullParser.START_TAG) {
        }
        // A missing attribute yields 0, which then fails the assert below.
        int layout = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        assertEquals(R.layout.task_appwidget, layout);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The widget gets the declared layout, so its id has a view for the update to fill.
        int id = widgets.createWidget(TaskAppWidgetProvider.class, layout);
        // as the widget service sends it
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        // The broadcast and the provider's work run on the main looper; nothing reaches the widget
        // until it idles.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = widgets.getViewFor(id).findViewById(R.id.text_view);
        // no book read yet
        assertEquals("必看免费小说", text.getText().toString());
    }
}
