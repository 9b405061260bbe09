package com.rallerel.oversea.channel.selected;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.channel.dynamic.ChannelDynamicFragment;
import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

/**
 * The home tab as the main page opens it: it asks the backend (served here) for the home channels
 * and shows them in its strip over one page per channel.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectedFragmentTest {

    private static MockWebServer backend;

    /** The backend is started before the app builds its HTTP client. */
    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/odin/c1/channel/list")) {
                    return Backend.ok("[{\"vclassId\":\"1001\",\"title\":\"Featured\"},"
                            + "{\"vclassId\":\"1002\",\"title\":\"Drama\"},{\"vclassId\":\"1003\",\"title\":\"Anime\"}]");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void theHomeTabShowsTheChannelsTheBackendServes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        SelectedFragment home = (SelectedFragment) tabHost.getCurrentTab().fragment;
        for (int i = 0; i < 1000 && home.adapter.getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals(3, home.vpPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.stlChannel.getVisibility());
        assertEquals(View.GONE, home.emptyLayout.getVisibility());
        ViewGroup strip = (ViewGroup) home.stlChannel.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("Drama", ((TextView) strip.getChildAt(1)).getText().toString());
        assertTrue(strip.getChildAt(2).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.vpPager.getCurrentItem());
        // Only the page of the channel shown is resumed.
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page.isResumed()) {
                assertEquals("1003", ((ChannelDynamicFragment) page).getChannelId());
            }
        }
    }
}
