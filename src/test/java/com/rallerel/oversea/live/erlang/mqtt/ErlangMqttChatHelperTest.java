package com.rallerel.oversea.live.erlang.mqtt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirevio.tellato.Backend;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.Deflater;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The erlang room's chat channel: the room's MQTT client, pointed by the chat token that the
 * backend (served here) answers at a broker on this machine (Moquette), hands a message published
 * on the room's topic to the room's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ErlangMqttChatHelperTest {

    private static Server broker;
    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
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
                String flag = request.getRequestUrl().queryParameter("flag");
                if (request.getRequestUrl().encodedPath().equals("/provider/chat/v1/token") && flag != null) {
                    String topic = "chat/" + flag + "-" + request.getRequestUrl().queryParameter("key");
                    return Backend.ok("{\"clientId\":\"room-" + flag + "\",\"password\":\"p\",\"ping\":30,\"topic\":\"" + topic + "\","
                            + "\"syringe_addr\":\"127.0.0.1\",\"syringe_port\":" + port + "}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
        broker.stopServer();
    }

    @Test
    public void aMessagePublishedOnTheRoomsTopicReachesTheRoom() throws Exception {
        List<ErlangLiveChatDataEntity> words = new ArrayList<>();
        // The page keeps its helper; the MQTT callback holds it weakly.
        ErlangMqttChatHelper helper = helper(words);
        helper.connectChatRoom("a1", "c1");

        publish("chat/a1-c1", "Ann", "Hello room");

        waitForWords(words);
        helper.releaseMqttChatRoom();
        assertEquals(1, words.size());
        assertEquals("Ann", words.get(0).nickname);
        assertEquals("Hello room", words.get(0).barrageContent);
    }

    @Test
    public void aRoomAskedForWhileTheTokenIsOnItsWayIsTheOneJoined() throws Exception {
        List<ErlangLiveChatDataEntity> words = new ArrayList<>();
        ErlangMqttChatHelper helper = helper(words);
        publish("chat/b1-c1", "Bea", "First camera");
        publish("chat/b2-c2", "Cal", "Second camera");
        // The user switches camera before the first camera's token has come back.
        helper.connectChatRoom("b1", "c1");
        helper.connectChatRoom("b2", "c2");

        waitForWords(words);
        helper.releaseMqttChatRoom();
        assertEquals(1, words.size());
        assertEquals("Second camera", words.get(0).barrageContent);
    }

    private ErlangMqttChatHelper helper(List<ErlangLiveChatDataEntity> words) {
        ErlangLiveMqttProtocolController.MessageListener room = (ErlangLiveMqttProtocolController.MessageListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ErlangLiveMqttProtocolController.MessageListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("wordNews")) {
                        words.add((ErlangLiveChatDataEntity) args[0]);
                    }
                    return null;
                });
        HttpClient client = new HttpClient(RuntimeEnvironment.getApplication(),
                new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
        return new ErlangMqttChatHelper(client, room);
    }

    // The chat server's messages come zlib-compressed; a retained one (QoS 1: Moquette keeps no
    // retained message of QoS 0) reaches the room as soon as its client subscribes.
    private static void publish(String topic, String name, String words) throws Exception {
        byte[] json = ("{\"barrage\":[{\"t\":1,\"n\":\"" + name + "\",\"c\":\"" + words + "\"}]}").getBytes("UTF-8");
        Deflater deflater = new Deflater();
        deflater.setInput(json);
        deflater.finish();
        byte[] zipped = new byte[256];
        int length = deflater.deflate(zipped);
        MqttClient server = new MqttClient("tcp://127.0.0.1:" + broker.getPort(), "chat-server", new MemoryPersistence());
        server.connect();
        server.publish(topic, java.util.Arrays.copyOf(zipped, length), 1, true);
        server.disconnect();
        server.close();
    }

    private static void waitForWords(List<ErlangLiveChatDataEntity> words) throws InterruptedException {
        for (int i = 0; i < 500 && words.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
