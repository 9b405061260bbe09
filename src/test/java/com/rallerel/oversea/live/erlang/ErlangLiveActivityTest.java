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
import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;
import com.rallerel.oversea.live.erlang.core.ErLangLivePlayer;
import com.rallerel.oversea.live.erlang.detail.fragment.ErlangLiveHotChatFragment;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;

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
import okhttp3.HttpUrl;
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
    private static final List<HttpUrl> sent = new CopyOnWriteArrayList<>();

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
                        return Backend.ok("{\"hiddenIcons\":[],\"tabs\":[{\"key\":\"hotchat\",\"name\":\"Chat\",\"showStatus\":\"0\"}]}");
                    case "/live/sendmsg":
                        sent.add(request.getRequestUrl());
                        return Backend.ok("{}");
                    case "/v1/live/source":
                        return Backend.ok("{\"activityId\":\"a1\",\"cameraId\":\"c1\",\"chatFlag\":\"a1\",\"chatKey\":\"c1\",\"sources\":[{\"definition\":\"1\","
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
        ErlangLiveActivity page = openRoom();
        ErLangLivePlayer player = null;
        for (int i = 0; i < 300 && (player == null || !player.isPlaying()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                player = player != null ? player : find(fragment.getView(), ErLangLivePlayer.class);
            }
        }
        assertTrue(streams.contains("/live/a1-c1.m3u8"));
        assertTrue(player != null && player.isPlaying());
        // The player is on the page, not only playing.
        assertTrue(player.isAttachedToWindow());
    }

    /**
     * A signed-in viewer types a chat message in the room's hot chat (its input opens the input
     * dialog, whose send icon sends): it goes out to the chat server with the room's chat flag and
     * key, as the room's hot chat sends it.
     */
    @Test
    public void aChatMessageTypedInTheHotChatGoesOutToTheServer() throws Exception {
        UserInfo user = new UserInfo();
        user.ticket = "T1";
        SessionManager.getInstance().updateUserInfo(user);
        ErlangLiveActivity page = openRoom();
        ErlangLiveHotChatFragment chat = null;
        for (int i = 0; i < 300 && chat == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            chat = findFragment(page.getSupportFragmentManager().getFragments(), ErlangLiveHotChatFragment.class);
        }
        assertTrue(chat != null && chat.isAdded());
        chat.inputLayoutView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ErlangLiveBarrageInputLayout input = (ErlangLiveBarrageInputLayout) chat.inputDialog.getInputView();
        input.inputEdit.setText("hello room");
        input.findViewById(s8.R.id.comment_send_icon_unuse).performClick();
        for (int i = 0; i < 300 && sent.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, sent.size());
        assertEquals("hello room", sent.get(0).queryParameter("content"));
        assertEquals("a1", sent.get(0).queryParameter("flag"));
        assertEquals("c1", sent.get(0).queryParameter("key"));
    }

    private static ErlangLiveActivity openRoom() throws Exception {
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
        return Robolectric.buildActivity(ErlangLiveActivity.class, open).setup().get();
    }

    private static <T> T findFragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T found = fragment.isAdded() ? findFragment(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
