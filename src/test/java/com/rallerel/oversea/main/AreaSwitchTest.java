package com.rallerel.oversea.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.business.manager.area.AreaInfo;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.starter.ui.other.ChangeVersionActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A switch of area enters the main page again, and the pages opened after it show the area's
 * language. (A class of its own: the main pages of other tests would stay open and take the
 * switch too.)
 */
@RunWith(RobolectricTestRunner.class)
public class AreaSwitchTest {

    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse search = Backend.search(request);
                return search != null ? search : new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void anAreaSwitchEntersTheMainPageAgainAndLaterPagesShowItsLanguage() {
        MainActivity main = ModesTest.startMain();
        MainFragment before = main.mainFragment;
        AreaManager.getInstance().getAreaList().add(new AreaInfo(33, "Arabic", 12));
        AreaManager.getInstance().setCurrentArea(33, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotSame(before, main.mainFragment);

        ChangeVersionActivity next = Robolectric.buildActivity(ChangeVersionActivity.class).setup().get();
        assertEquals("ar", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
