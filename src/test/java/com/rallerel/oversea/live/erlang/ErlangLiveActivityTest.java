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
import com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment;
import com.rallerel.oversea.live.erlang.widget.ErlangLiveVoteView;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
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
import java.util.Properties;
import java.util.zip.Deflater;
import java.util.concurrent.CopyOnWriteArrayList;

import app.route2.PlayNavigator;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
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
    static Server broker;
    static final List<String> streams = new CopyOnWriteArrayList<>();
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
        // The room's chat broker (see ErlangMqttChatHelperTest), named by the chat token.
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", "0");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("websocket_port", "disabled");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        int port = broker.getPort();
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/v1/live/info":
                        return Backend.ok("{\"activityId\":\"a1\",\"activityName\":\"Night run\","
                                + "\"camera\":{\"cameraId\":\"c1\",\"chatFlag\":\"a1\",\"chatKey\":\"c1\"}}");
                    case "/room/config":
                        return Backend.ok("{\"hiddenIcons\":[],\"tabs\":[{\"key\":\"hotchat\",\"name\":\"Chat\",\"showStatus\":\"0\"}]}");
                    case "/provider/chat/v1/token":
                        // A client id per connection: the pages of earlier tests stay connected.
                        return Backend.ok("{\"clientId\":\"room-page-" + streams.size() + "-" + System.nanoTime() + "\",\"password\":\"p\",\"ping\":30,\"topic\":\"chat/a1-c1\","
                                + "\"syringe_addr\":\"127.0.0.1\",\"syringe_port\":" + port + "}");
                    case "/live/sendmsg":
                        sent.add(request.getRequestUrl());
                        return Backend.ok("{}");
                    case "/v1/camera/list":
                        return Backend.ok("{\"cameras\":[{\"activityId\":\"a1\",\"cameraId\":\"c1\",\"cameraName\":\"Stage\"},"
                                + "{\"activityId\":\"a1\",\"cameraId\":\"c2\",\"cameraName\":\"Backstage\"}]}");
                    case "/v1/live/source":
                        // Each camera has its own stream.
                        String camera = "c2".equals(request.getRequestUrl().queryParameter("cameraId")) ? "c2" : "c1";
                        return Backend.ok("{\"activityId\":\"a1\",\"cameraId\":\"" + camera + "\",\"chatFlag\":\"a1\",\"chatKey\":\"" + camera
                                + "\",\"sources\":[{\"definition\":\"1\",\"name\":\"HD\",\"sid\":\"s1\",\"url\":\""
                                + media.url("/live/a1-" + camera + ".m3u8") + "\"}]}");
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
        broker.stopServer();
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
        // The send needs the room's source, which may come after the chat page.
        for (int i = 0; i < 300 && (chat == null || chat.liveSource == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            chat = findFragment(page.getSupportFragmentManager().getFragments(), ErlangLiveHotChatFragment.class);
        }
        assertTrue(chat != null && chat.isAdded() && chat.liveSource != null);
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

    /**
     * The room's resident component message (type 10001) published on the room's chat topic
     * reaches the room's screen: its detail page shows the vote entry it names.
     */
    @Test
    public void aVotePublishedOnTheRoomsTopicShowsOnThePage() throws Exception {
        // The chat server's messages come zlib-compressed; a retained one (QoS 1) reaches the room
        // as soon as its client subscribes.
        String icon = media.url("/vote.png").toString();
        String vote = "{\"id\":\"v1\",\"icon_url\":\"" + icon + "\",\"h5\":\"" + media.url("/vote")
                + "\",\"auto_jump\":\"0\",\"show_ver\":1}";
        byte[] json = ("{\"barrage\":[{\"t\":10001,\"title\":" + org.json.JSONObject.quote(vote) + "}]}").getBytes("UTF-8");
        Deflater deflater = new Deflater();
        deflater.setInput(json);
        deflater.finish();
        byte[] zipped = new byte[1024];
        int length = deflater.deflate(zipped);
        MqttClient server = new MqttClient("tcp://127.0.0.1:" + broker.getPort(), "chat-server", new MemoryPersistence());
        server.connect();
        server.publish("chat/a1-c1", java.util.Arrays.copyOf(zipped, length), 1, true);
        server.disconnect();

        ErlangLiveActivity page = openRoom();
        // The entry shows the vote's icon (for ten seconds, then it hides again).
        ErlangLiveVoteView entry = null;
        for (int i = 0; i < 300 && (entry == null || !icon.equals(entry.currentIconUrl)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ErlangSceneLiveDetailFragment detail = findFragment(page.getSupportFragmentManager().getFragments(),
                    ErlangSceneLiveDetailFragment.class);
            entry = detail == null || detail.getView() == null ? null : detail.getView().findViewById(s8.R.id.portrait_component);
        }
        server.connect();
        server.publish("chat/a1-c1", new byte[0], 1, true);
        server.disconnect();
        assertTrue(entry != null && icon.equals(entry.currentIconUrl));
    }

    static ErlangLiveActivity openRoom() throws Exception {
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

    static <T> T findFragment(List<Fragment> fragments, Class<T> type) {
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
