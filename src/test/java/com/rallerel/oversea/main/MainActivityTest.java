package com.rallerel.oversea.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.events.PopupEvents;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import eventbus.EventBus;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import push2.PushFirmFactory;
import route.Router;

/**
 * The main page as the splash opens it (the ACTIVATE action): its tabs are there, and a tap on
 * each tab shows that tab's page; it starts the push channel the backend (served here) names.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/v2/init/channel")) {
                    return Backend.ok("[{\"channel\":4}]");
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
    public void activateOpensTheMainPageWhoseTabsCanEachBeSelected() {
        Application app = RuntimeEnvironment.getApplication();
        // The router is set up at the start (MgRouterInitializer), with the app's route table.
        Router.init(app, false);

        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        // Home, shorts, search and me; the centre tab comes only with a bottom tab config from
        // the server.
        assertEquals(4, tabHost.getTabSize());
        for (int i = tabHost.getTabSize() - 1; i >= 0; i--) {
            assertTrue(tabHost.getTabView(i).findViewById(R.id.img_click).performClick());
            shadowOf(Looper.getMainLooper()).idle();
            MgFragmentTabHost.TabInfo tab = tabHost.getCurrentTab();
            assertEquals(i, tabHost.getCurrentTabIndex());
            assertNotNull(tab.fragment);
            assertEquals(tab.clazz, tab.fragment.getClass());
            assertTrue(tab.fragment.isAdded());
        }
    }

    /**
     * A "switch tab" popup event naming a tab the bar does not have ("live") is ignored: the main
     * page stays on the tab it shows.
     */
    @Test
    public void aSwitchTabEventForAnUnknownTabKeepsTheCurrentTab() {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);

        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        int shown = tabHost.getCurrentTabIndex();

        PopupEvents switchTab = new PopupEvents();
        switchTab.type = PopupEvents.SWITCH_TAB_PAGE;
        switchTab.tabName = "live";
        EventBus.get(PopupEvents.class).post(switchTab);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(shown, tabHost.getCurrentTabIndex());
        assertTrue(tabHost.getCurrentTab().fragment.isAdded());
    }

    /**
     * The open main page asks which push channels to start (/v2/init/channel) and starts the one
     * the answer names: Google's (type 4), not one found on the device.
     */
    @Test
    public void theMainPageStartsThePushChannelTheServerNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);

        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, activate).setup();
        for (int i = 0; i < 300 && PushFirmFactory.getChannel(4) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(PushFirmFactory.getChannel(4));
    }
}
