package com.rallerel.oversea.channel.shorts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;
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
 * The shorts tab as the main page opens it: it asks the backend (served here) for its tab list,
 * whose answer is read whole, and shows one tab per served entry over one page each; the first
 * page lists the clips served for its tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortsV2AllFragmentTest {

    private static MockWebServer backend;

    /** The backend is started before the app builds its HTTP client. */
    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/culture/ugc/short/tab/v1/list")) {
                    return Backend.ok("{\"itemList\":[{\"tabKey\":\"all\",\"tabName\":\"All\"},"
                            + "{\"tabKey\":\"drama\",\"tabName\":\"Drama\"}]}");
                }
                if (request.getRequestUrl().encodedPath().equals("/culture/ugc/short/all/feed/list")) {
                    return Backend.ok("{\"hasMore\":false,\"hitDocs\":[{\"clipId\":\"c1\",\"title\":\"Night market\"},"
                            + "{\"clipId\":\"c2\",\"title\":\"Harbour lights\"}]}");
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
    public void theShortsTabShowsTheTabsTheBackendServes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        assertTrue(tabHost.getTabView(1).findViewById(R.id.img_click).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        ShortsV2Fragment shorts = (ShortsV2Fragment) tabHost.getCurrentTab().fragment;
        ShortsV2AllFragment all = (ShortsV2AllFragment) shorts.getChildFragmentManager()
                .findFragmentByTag(ShortsV2Fragment.ALL_TAG);

        for (int i = 0; i < 1000 && all.viewPager.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(2, all.viewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, all.viewPager.getVisibility());
        TextView drama = all.tabProvider.holders.get(1).itemView.findViewById(R.id.tv_channel_tab);
        assertEquals("Drama", drama.getText().toString());

        // The first page asks for its tab's clips once shown and lays out one card per served clip.
        RecyclerView clips = all.adapter.currentFragment.getView().findViewById(R.id.shorts_rv);
        for (int i = 0; i < 1000 && clips.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(2, clips.getChildCount());
        TextView first = clips.getChildAt(0).findViewById(R.id.tv_shorts_description);
        assertEquals("Night market", first.getText().toString());
    }
}
