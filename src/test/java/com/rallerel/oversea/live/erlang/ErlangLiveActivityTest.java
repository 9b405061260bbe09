package com.rallerel.oversea.live.erlang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.live.erlang.core.ErLangLivePlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.route2.PlayNavigator;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The live room's stream plays: the program opens live as its navigator does
 * (/live/LiveActivity, which the redirector turns into the erlang room); the room asks the backend
 * (served here) for its info and source, and its player plays the stream the source names, from a
 * media server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ErlangLiveActivityTest {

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
        String stream = media.url("/live/a1-c1.m3u8").toString();
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/v1/live/info":
                        return Backend.ok("{\"activityId\":\"a1\",\"activityName\":\"Night run\","
                                + "\"camera\":{\"cameraId\":\"c1\",\"chatFlag\":\"a1\",\"chatKey\":\"c1\"}}");
                    case "/room/config":
                        return Backend.ok("{\"hiddenIcons\":[]}");
                    case "/v1/live/source":
                        return Backend.ok("{\"activityId\":\"a1\",\"cameraId\":\"c1\",\"sources\":[{\"definition\":\"1\","
                                + "\"name\":\"HD\",\"sid\":\"s1\",\"url\":\"" + stream + "\"}]}");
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

    @Test
    public void theNavigatorOpensTheRoomAndItsStreamPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle room = new Bundle();
        room.putString(PlayNavigator.ACTIVITY_ID_KEY, "a1");
        room.putString(PlayNavigator.CAMERA_ID_KEY, "c1");
        PlayNavigator.openLiveActivity(app, room);
        Intent open = shadowOf(app).getNextStartedActivity();
        for (int i = 0; i < 100 && open == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ErlangLiveActivity.class.getName(), open.getComponent().getClassName());

        ErlangLiveActivity page = Robolectric.buildActivity(ErlangLiveActivity.class, open).setup().get();
        ErLangLivePlayer player = null;
        for (int i = 0; i < 300 && (player == null || !player.isPlaying()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                player = player != null ? player : find(fragment.getView());
            }
        }
        assertTrue(streams.contains("/live/a1-c1.m3u8"));
        assertTrue(player != null && player.isPlaying());
        // The player is on the page, not only playing.
        assertTrue(player.isAttachedToWindow());
    }

    private static ErLangLivePlayer find(View view) {
        if (view instanceof ErLangLivePlayer) {
            return (ErLangLivePlayer) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ErLangLivePlayer found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
