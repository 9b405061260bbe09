package com.rallerel.oversea.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

/**
 * The search tab as the main page opens it: its search box shows the served hot words (whose
 * answer is read whole); when the content library's first answer fails, the list shows its retry
 * row, and a tap on it asks again and lists the sections the backend serves, each with its cards.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMainContentFragmentTest {

    private static MockWebServer backend;
    /** Until set, the content library request fails. */
    private static final AtomicBoolean libraryServed = new AtomicBoolean();

    /** The backend is started before the app builds its HTTP client. */
    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!libraryServed.get() && request.getRequestUrl().encodedPath().equals("/rider/abroad/column/v1")) {
                    return new MockResponse().setResponseCode(500);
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

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    @Test
    public void theSearchTabShowsTheServedHotWordsAndSectionsAndAsksAgainAfterAFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        int tab = 0;
        while (!"SearchEntranceFragment".equals(tabHost.getTabInfo(tab).tag)) {
            tab++;
        }
        assertTrue(tabHost.getTabView(tab).findViewById(R.id.img_click).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        SearchMainContentFragment search = (SearchMainContentFragment) tabHost.getCurrentTab().fragment;

        await(() -> search.editWidget.hotWordsAdapter.getCount() == 2);
        TextView hint = (TextView) search.editWidget.hintMarquee.getCurrentView();
        assertEquals("Night market", hint.getText().toString());

        await(() -> search.recyclerView.getChildCount() == 1);
        TextView retry = search.recyclerView.getChildAt(0).findViewById(R.id.tvErrorTips);
        assertEquals(app.getString(R.string.network_failed_retry), retry.getText().toString());
        libraryServed.set(true);
        assertTrue(retry.performClick());
        await(() -> search.recyclerView.getChildCount() >= 2);
        View first = search.recyclerView.getChildAt(0);
        assertEquals("Popular dramas", ((TextView) first.findViewById(R.id.search_minotro_title)).getText().toString());
        ViewGroup cards = first.findViewById(R.id.search_minotro_items);
        assertEquals(2, cards.getChildCount());
        assertEquals("Harbour lights",
                ((TextView) cards.getChildAt(1).findViewById(R.id.search_minotro_card_title)).getText().toString());
    }
}
