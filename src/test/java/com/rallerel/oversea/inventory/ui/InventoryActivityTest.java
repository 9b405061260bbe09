package com.rallerel.oversea.inventory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.inventory.bean.ChannelLibraryBean;
import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import route.Router;

/**
 * The content library job: opened on its route with a first-level id and a filter (as the vault
 * scheme opens it), it shows the served channels, starts on the asked one with the asked filter,
 * lists the served items of that filter, and a tap on another tag of the filter lists its items.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryActivityTest {

    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String channel = request.getRequestUrl().queryParameter("channelId");
                if (path.equals("/rider/config/platformChannels/v1")) {
                    return Backend.ok("[{\"channelId\":\"2\",\"channelName\":\"Dramas\"},{\"channelId\":\"3\",\"channelName\":\"Movies\"}]");
                }
                if (path.equals("/rider/config/channel/v1")) {
                    return Backend.ok("{\"channelId\":\"" + channel + "\",\"imgType\":\"1\",\"listItems\":[{\"typeId\":\"1\",\"typeName\":\"Area\","
                            + "\"eName\":\"area\",\"items\":[{\"tagId\":\"a1\",\"tagName\":\"All\"},{\"tagId\":\"10\",\"tagName\":\"Europe\"},"
                            + "{\"tagId\":\"11\",\"tagName\":\"Asia\"}]}]}");
                }
                if (path.equals("/rider/list/mobile/v3")) {
                    String area = request.getRequestUrl().queryParameter("area");
                    return Backend.ok("{\"hitDocs\":[{\"title\":\"" + channel + "/" + area + " one\",\"clipId\":\"c1\"},"
                            + "{\"title\":\"" + channel + "/" + area + " two\",\"clipId\":\"c2\"}]}");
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

    private static ChannelLibraryHomeFragment page(InventoryActivity library, String channelId) {
        for (Fragment child : library.fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ChannelLibraryHomeFragment && channelId.equals(((ChannelLibraryHomeFragment) child).libraryId)) {
                return (ChannelLibraryHomeFragment) child;
            }
        }
        return null;
    }

    private static List<String> titles(ChannelLibraryHomeFragment page) {
        List<String> titles = new ArrayList<>();
        if (page != null && page.libraryBeans != null) {
            for (ChannelLibraryBean row : page.libraryBeans) {
                for (ChannelLibraryEntity.DataBean.HitDocsBean item : row.libraryList) {
                    titles.add(item.title);
                }
            }
        }
        return titles;
    }

    @Test
    public void theLibraryListsTheServedItemsOfTheAskedChannelAndFilter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle filter = new Bundle();
        filter.putString("area", "10");
        new Router.RouterBuilder().withPath("/inventory/InventoryActivity").withString("fstlvlId", "3")
                .withBundle("filter", filter).build2().navigateFrom(from);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(InventoryActivity.class.getName(), open.getComponent().getClassName());

        InventoryActivity library = Robolectric.buildActivity(InventoryActivity.class, open).setup().get();
        await(() -> titles(page(library, "3")).size() == 2);
        ChannelLibraryHomeFragment movies = page(library, "3");
        assertEquals("3/10 one", titles(movies).get(0));

        View asia = movies.indicatorViews.get(0).getItemView(2);
        assertTrue(asia.performClick());
        await(() -> titles(movies).contains("3/11 one"));
    }
}
