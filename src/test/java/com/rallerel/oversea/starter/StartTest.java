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

import java.lang.reflect.Field;
import java.time.Duration;

import hook2.LifecycleInstrumentation;

/**
 * The start: the manifest's Application runs its main-process initializers (through
 * InitializerRegistry) and its activity hook, the splash leads
 * through the privacy consent to the main page, and the main page has its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsThroughTheConsentToTheMainTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ShellApplication);
        // A fresh install holds the rest of the start back until the consent.
        assertTrue(((ImgoApplication) app).needPermissionConfirm());
        // NetworkInitializer and MgAreaInitializer ran through InitializerRegistry.
        assertNotNull(HttpManager.getClient());
        assertNotNull(AreaManager.getInstance().getCurrentArea());
        // ActivityStartHook put the lifecycle instrumentation in front of the host's.
        Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        Field instrumentation = thread.getClass().getDeclaredField("mInstrumentation");
        instrumentation.setAccessible(true);
        assertTrue(instrumentation.get(thread) instanceof LifecycleInstrumentation);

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
