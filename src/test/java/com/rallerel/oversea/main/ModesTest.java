package com.rallerel.oversea.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

import com.mirevio.tellato.Backend;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.rallerel.oversea.starter.gray.GrayModeManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

/**
 * The modes as the program sets them out: a gray mode served while the main page is open grays
 * its views, and the start shows the night skin.
 */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {

    private static MockWebServer backend;
    private static volatile String graySwitch = "0";

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/mccapi/api/get")) {
                    return Backend.ok("[{\"switch\":\"" + graySwitch + "\",\"mode\":\"1\"}]");
                }
                MockResponse search = Backend.search(request);
                return search != null ? search : new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    static MainActivity startMain() {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, activate).setup().get();
    }

    @Test
    public void aGrayModeServedWhileTheMainPageIsOpenGraysItsViews() throws Exception {
        MainActivity main = startMain();
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        ImageView icon = tabHost.getTabView(0).findViewById(R.id.ivDynTabIcon);
        assertNull(icon.getTag(R.id.tag_view_gray_image_drawable));

        // The app asks for the gray config at the start and on each return to the front.
        graySwitch = "1";
        GrayModeManager.getGrayModeConfig(main);
        for (int i = 0; i < 500 && icon.getTag(R.id.tag_view_gray_image_drawable) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, icon.getTag(R.id.tag_view_gray_image_drawable));
    }

    @Test
    public void theStartShowsTheNightSkin() {
        MainActivity main = startMain();
        assertTrue(SkinManager.getInstance().isNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                main.getApplication().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
