package com.rallerel.oversea.main.appicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.appicon.AppIconChanger;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;

/**
 * The icon job: the appiconchange scheme opens the icon page, which lists the served icons that
 * the app carries; choosing one and confirming enables its launcher alias and disables the
 * default one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIconActivityTest {

    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().endsWith("/app/icon/check/list")) {
                    // "silver" is not an icon of the app: the page leaves it out.
                    return Backend.ok("{\"list\":[{\"name\":\"gold\",\"title\":\"Gold\"},{\"name\":\"silver\",\"title\":\"Silver\"}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    @Test
    public void choosingAnIconEnablesItsLauncherAlias() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppIconChanger.handleUri(from, "omgotv://appiconchange");
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(AppIconActivity.class.getName(), open.getComponent().getClassName());

        AppIconActivity page = Robolectric.buildActivity(AppIconActivity.class, open).setup().get();
        RecyclerView icons = page.findViewById(R.id.rvIconList);
        await(() -> icons.getChildCount() == 2);
        assertEquals("gold", page.iconItems.get(1).getName());

        assertTrue(icons.getChildAt(1).findViewById(R.id.clAppIconMain).performClick());
        assertTrue(page.findViewById(R.id.tvUseNow).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick());

        PackageManager pm = app.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, "com.rallerel.oversea.Alias_gold")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, "com.rallerel.oversea.Alias_default")));
    }
}
