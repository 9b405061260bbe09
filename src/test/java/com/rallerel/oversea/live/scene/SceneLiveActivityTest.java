package com.rallerel.oversea.live.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.live.scene.detail.fragment.LiveHotChatFragment;
import com.rallerel.oversea.live.scene.main.SceneLiveActivity;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.rallerel.oversea.starter.ImgoApplication;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.zip.Deflater;
import java.util.concurrent.CopyOnWriteArrayList;

import app.route2.PlayNavigator;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import live.scene.storage.LiveStorage;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The scene room plays its stream: with the live page upgrade off ("0") in the answer to the
 * start's mobile config request, the program's navigator (/live/LiveActivity) opens the scene
 * room; the room asks the backend (served here) for its info and source, and its player plays the
 * stream the source names, from a media server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLiveActivityTest {

    private static MockWebServer media;
    private static MockWebServer backend;
    private static Server broker;
    private static final List<String> streams = new CopyOnWriteArrayList<>();
    private static final List<HttpUrl> sent = new CopyOnWriteArrayList<>();
    /** Extra fields of the served source (a paid, previewable one in the try-look case). */
    private static volatile String paid = "";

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
        // The room's chat broker, named by the chat token (as in the erlang room's test).
        Properties broking = new Properties();
        broking.setProperty("host", "127.0.0.1");
        broking.setProperty("port", "0");
        broking.setProperty("allow_anonymous", "true");
        broking.setProperty("persistence_enabled", "false");
        broking.setProperty("websocket_port", "disabled");
        broker = new Server();
        broker.startServer(new MemoryConfig(broking));
        int port = broker.getPort();
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/mobile/config":
                        return Backend.ok("{\"intelmgtv_live_page_upgrade\":\"0\"}");
                    case "/v1/live/info":
                        return Backend.ok("{\"activityId\":\"a2\",\"activityName\":\"Panorama\","
                                + "\"camera\":{\"cameraId\":\"c2\",\"chatFlag\":\"a2\",\"chatKey\":\"c2\"}}");
                    case "/room/config":
                        return Backend.ok("{\"hiddenIcons\":[],\"tabs\":[{\"key\":\"hotchat\",\"name\":\"Chat\",\"showStatus\":\"0\"}]}");
                    case "/provider/chat/v1/token":
                        return Backend.ok("{\"clientId\":\"scene-room-" + System.nanoTime() + "\",\"password\":\"p\",\"ping\":30,\"topic\":\"chat/a2-c2\","
                                + "\"syringe_addr\":\"127.0.0.1\",\"syringe_port\":" + port + "}");
                    case "/live/sendmsg":
                        sent.add(request.getRequestUrl());
                        return Backend.ok("{}");
                    case "/v1/live/source":
                        return Backend.ok("{\"activityId\":\"a2\",\"cameraId\":\"c2\",\"type\":\"pass\",\"chatFlag\":\"a2\",\"chatKey\":\"c2\"," + paid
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
        broker.stopServer();
    }

    @Test
    public void withTheUpgradeOffTheNavigatorOpensTheSceneRoomAndItsStreamPlays() throws Exception {
        SceneLiveActivity page = openRoom();
        MGCommonPlayer player = null;
        for (int i = 0; i < 300 && (player == null || !player.isPlaying()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                player = player != null ? player : find(fragment.getView(), MGCommonPlayer.class);
            }
        }
        assertTrue(streams.contains("/live/a2-c2.m3u8"));
        assertTrue(player != null && player.isPlaying());
        assertTrue(player.isAttachedToWindow());
    }

    /**
     * The scene room's own chat: a signed-in viewer types a message in the hot chat's input (its
     * input dialog's send icon sends it), and it goes out to the chat server with the room's chat
     * flag and key; a chat message published on the room's topic shows in the hot chat.
     */
    @Test
    public void aTypedMessageGoesOutAndAPublishedOneShowsInTheSceneRoomsChat() throws Exception {
        UserInfo user = new UserInfo();
        user.ticket = "T2";
        SessionManager.getInstance().updateUserInfo(user);
        SceneLiveActivity page = openRoom();
        LiveHotChatFragment chat = null;
        // The send needs the room's source, which may come after the chat page.
        for (int i = 0; i < 300 && (chat == null || chat.getView() == null || LiveStorage.get("key_source") == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            chat = findFragment(page.getSupportFragmentManager().getFragments(), LiveHotChatFragment.class);
        }
        assertTrue(chat != null && chat.getView() != null && LiveStorage.get("key_source") != null);
        chat.getView().findViewById(s8.R.id.edit_liveroom_input_hotchat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(s8.R.id.edit_liveroom_input_hotchat)).setText("hello scene");
        input.findViewById(s8.R.id.comment_send_icon_unuse).performClick();
        for (int i = 0; i < 300 && sent.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, sent.size());
        assertEquals("hello scene", sent.get(0).queryParameter("content"));
        assertEquals("a2", sent.get(0).queryParameter("flag"));
        assertEquals("c2", sent.get(0).queryParameter("key"));

        // The chat server's messages come zlib-compressed; a retained one reaches the room as soon
        // as its client subscribes.
        byte[] json = "{\"barrage\":[{\"t\":1,\"u\":\"u9\",\"n\":\"Ann\",\"c\":\"hi from the stands\"}]}".getBytes("UTF-8");
        Deflater deflater = new Deflater();
        deflater.setInput(json);
        deflater.finish();
        byte[] zipped = new byte[1024];
        int length = deflater.deflate(zipped);
        MqttClient server = new MqttClient("tcp://127.0.0.1:" + broker.getPort(), "chat-server", new MemoryPersistence());
        server.connect();
        server.publish("chat/a2-c2", Arrays.copyOf(zipped, length), 1, true);
        server.disconnect();
        RecyclerView list = chat.getView().findViewById(s8.R.id.recycler_hot_chat);
        TextView shown = null;
        for (int i = 0; i < 300 && shown == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            shown = findText(list, "hi from the stands");
        }
        server.connect();
        server.publish("chat/a2-c2", new byte[0], 1, true);
        server.disconnect();
        assertTrue(shown != null);
    }

    /**
     * A paid source that allows a preview, whose pay info has no starting-preview texts: once the
     * stream starts, the room shows the try-look banner with its default tip.
     */
    @Test
    public void aPreviewSourceWithoutStartingTextsShowsTheDefaultTryLookTip() throws Exception {
        paid = "\"code\":2040352,\"preview\":1,\"preview_range\":180,\"auth_info\":{\"pay_info\":{}},";
        ActivityController<SceneLiveActivity> room = null;
        try {
            room = enterRoom();
            String tip = room.get().getString(s8.R.string.live_try_look_tips_default);
            TextView shown = null;
            for (int i = 0; i < 300 && shown == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                shown = findText(room.get().getWindow().getDecorView(), tip);
            }
            assertTrue(shown != null && shown.getId() == s8.R.id.tvTips && shown.isShown());
        } finally {
            paid = "";
            // The room left open would take the next room's messages and end its stream as a preview.
            if (room != null) {
                room.pause().stop().destroy();
            }
        }
    }

    private static SceneLiveActivity openRoom() throws Exception {
        return enterRoom().get();
    }

    private static ActivityController<SceneLiveActivity> enterRoom() throws Exception {
        // The start the privacy consent releases asks the mobile config (once per process).
        Application app = RuntimeEnvironment.getApplication();
        ((ImgoApplication) app).reloadAfterPrivacyConfirm();
        for (int i = 0; i < 300 && PlayNavigator.enabled; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
        return Robolectric.buildActivity(SceneLiveActivity.class, open).setup();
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

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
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
