package com.rallerel.oversea.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.rallerel.oversea.shell.ShellApplication;
import com.rallerel.oversea.starter.ui.splash.SplashActivity;
import com.cyvenor.task.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: the manifest's Application runs its main-process initializers, the splash leads
 * through the privacy consent to the main page, and the main page has its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsThroughTheConsentToTheMainTabs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ShellApplication);
        // NetworkInitializer and MgAreaInitializer ran through InitializerRegistry.
        assertNotNull(HttpManager.getClient());
        assertNotNull(AreaManager.getInstance().getCurrentArea());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.findViewById(R.id.tvRightBtn).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cyvenor.action.ACTIVATE", next.getAction());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        // Home, shorts, search and me; the centre tab comes with a bottom tab config from the
        // server, which can't be had here.
        assertEquals(4, tabHost.getTabSize());
    }
}
