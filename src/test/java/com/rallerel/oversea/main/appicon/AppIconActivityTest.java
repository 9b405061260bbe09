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
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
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

    /** While set, the icon list is answered only once it is opened: the page's reload is in flight. */
    private static volatile CountDownLatch held;

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getRequestUrl().encodedPath().endsWith("/app/icon/check/list")) {
                    CountDownLatch gate = held;
                    if (gate != null) {
                        gate.await();
                    }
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

    @Test
    public void rotatingThePageShowsTheDefaultIconOnce() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppIconActivity.class);
        ActivityController<AppIconActivity> controller = Robolectric.buildActivity(AppIconActivity.class, open).setup();
        RecyclerView before = controller.get().findViewById(R.id.rvIconList);
        await(() -> before.getChildCount() == 2);

        // Rotated while the recreated page's own reload is still on its way: the grid is rebuilt
        // from the list the view model kept.
        held = new CountDownLatch(1);
        try {
            AppIconActivity page = controller.recreate().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView icons = page.findViewById(R.id.rvIconList);
            assertEquals(2, icons.getChildCount());
            assertEquals("default", page.iconItems.get(0).getName());
            assertEquals("gold", page.iconItems.get(1).getName());
        } finally {
            held.countDown();
            held = null;
        }
        await(() -> controller.get().loadingContainer.getVisibility() == View.GONE);
    }
}
