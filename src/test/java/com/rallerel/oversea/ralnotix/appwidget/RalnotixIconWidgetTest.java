package com.rallerel.oversea.ralnotix.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.starter.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen icon widget: the system's update reaches the provider, which hands the widget
 * its views, and a tap on the icon opens the program at its launcher page.
 */
@RunWith(RobolectricTestRunner.class)
public class RalnotixIconWidgetTest {

    @Test
    public void anUpdatedWidgetOpensTheProgramOnATap() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Places the widget as a launcher does; the system then sends the provider its update.
        int id = widgets.createWidget(RalnotixIconWidget.class, R.layout.ralnotix_widget_layout);

        View icon = widgets.getViewFor(id).findViewById(R.id.ralnotix_widget_icon);
        assertNotNull(icon);
        icon.performClick();

        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("a tap opens a page", open);
        // The launcher entry is the enabled app-icon alias, whose target is the splash page.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager()
                .resolveActivity(open, 0).activityInfo.targetActivity);
    }
}
