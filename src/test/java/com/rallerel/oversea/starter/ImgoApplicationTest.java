package com.rallerel.oversea.starter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.shell.ShellApplication;
import com.cyvenor.task.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import hook2.LifecycleInstrumentation;

/**
 * The manifest's Application, created by the host, runs its main-process start: the activity hook
 * and the base modules through InitializerRegistry, with the rest held back until the privacy
 * consent (a fresh install has not given it).
 */
@RunWith(RobolectricTestRunner.class)
public class ImgoApplicationTest {

    @Test
    public void manifestApplicationRunsItsMainProcessStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ShellApplication);
        assertTrue(((ImgoApplication) app).needPermissionConfirm());
        // NetworkInitializer and MgAreaInitializer ran through InitializerRegistry.
        assertNotNull(HttpManager.getClient());
        assertNotNull(AreaManager.getInstance().getCurrentArea());
        // ActivityStartHook put the lifecycle instrumentation in front of the host's.
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
        Field instrumentation = activityThread.getDeclaredField("mInstrumentation");
        instrumentation.setAccessible(true);
        assertTrue(instrumentation.get(thread) instanceof LifecycleInstrumentation);
    }
}
