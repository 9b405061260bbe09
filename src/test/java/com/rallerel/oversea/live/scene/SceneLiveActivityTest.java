package com.rallerel.oversea.live.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyvenor.oversea.setting.mobile.MobileConfigManager;
import com.cyvenor.oversea.setting.mobile.MobileConfigRequest;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.live.scene.main.SceneLiveActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.InetAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.route2.PlayNavigator;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The scene room plays its stream: with the mobile config's live page upgrade off ("0"), the
 * program's navigator (/live/LiveActivity) opens the scene room; the room asks the backend (served
 * here) for its info and source, and its player plays the stream the source names, from a media
 * server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLiveActivityTest {

    private static MockWebServer media;
    private static MockWebServer backend;
    private static final List<String> streams = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        media = new MockWebServer();
        media.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                streams.add(request.getPath());
                return new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\ns0.ts\n#EXTINF:10.0,\ns1.ts\n");
            }
        });
        media.start(InetAddress.getByName("localhost"), 0);
        String stream = media.url("/live/a2-c2.m3u8").toString();
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/v1/live/info":
                        return Backend.ok("{\"activityId\":\"a2\",\"activityName\":\"Panorama\","
                                + "\"camera\":{\"cameraId\":\"c2\",\"chatFlag\":\"a2\",\"chatKey\":\"c2\"}}");
                    case "/room/config":
                        return Backend.ok("{\"hiddenIcons\":[]}");
                    case "/v1/live/source":
                        return Backend.ok("{\"activityId\":\"a2\",\"cameraId\":\"c2\",\"type\":\"pass\","
                                + "\"sources\":[{\"definition\":\"1\",\"name\":\"HD\",\"sid\":\"s2\",\"url\":\"" + stream + "\"}]}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
        media.shutdown();
    }

    @After
    public void upgradeBack() {
        PlayNavigator.enabled = true;
    }

    @Test
    public void withTheUpgradeOffTheNavigatorOpensTheSceneRoomAndItsStreamPlays() throws Exception {
        MobileConfigManager config = MobileConfigManager.getInstance();
        config.registerSubscribers();
        Map<String, String> answer = new HashMap<>();
        answer.put("intelmgtv_live_page_upgrade", "0");
        config.onConfigResult(MobileConfigRequest.ConfigCallback.SUCCESS, answer, null);

        Application app = RuntimeEnvironment.getApplication();
        // The room plays on Wi-Fi (on mobile data it asks first).
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        Bundle room = new Bundle();
        room.putString(PlayNavigator.ACTIVITY_ID_KEY, "a2");
        room.putString(PlayNavigator.CAMERA_ID_KEY, "c2");
        PlayNavigator.openLiveActivity(app, room);
        Intent open = shadowOf(app).getNextStartedActivity();
        for (int i = 0; i < 100 && open == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(SceneLiveActivity.class.getName(), open.getComponent().getClassName());

        SceneLiveActivity page = Robolectric.buildActivity(SceneLiveActivity.class, open).setup().get();
        MGCommonPlayer player = null;
        for (int i = 0; i < 300 && (player == null || !player.isPlaying()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                player = player != null ? player : find(fragment.getView());
            }
        }
        assertTrue(streams.contains("/live/a2-c2.m3u8"));
        assertTrue(player != null && player.isPlaying());
        assertTrue(player.isAttachedToWindow());
    }

    private static MGCommonPlayer find(View view) {
        if (view instanceof MGCommonPlayer) {
            return (MGCommonPlayer) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MGCommonPlayer found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
