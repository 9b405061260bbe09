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
                if (request.getRequestUrl().encodedPath().equals("/provider/chat/v1/token")
                        && "a1".equals(request.getRequestUrl().queryParameter("flag"))) {
                    return Backend.ok("{\"clientId\":\"room-page\",\"password\":\"p\",\"ping\":30,\"topic\":\"chat/a1-c1\","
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
        // The page keeps its helper; the MQTT callback holds it weakly.
        ErlangMqttChatHelper helper = new ErlangMqttChatHelper(client, room);
        helper.connectChatRoom("a1", "c1");

        // The chat server's messages come zlib-compressed; a retained one (QoS 1: Moquette keeps no
        // retained message of QoS 0) reaches the room as soon as its client subscribes.
        byte[] json = "{\"barrage\":[{\"t\":1,\"n\":\"Ann\",\"c\":\"Hello room\"}]}".getBytes("UTF-8");
        Deflater deflater = new Deflater();
        deflater.setInput(json);
        deflater.finish();
        byte[] zipped = new byte[256];
        int length = deflater.deflate(zipped);
        MqttClient server = new MqttClient("tcp://127.0.0.1:" + broker.getPort(), "chat-server", new MemoryPersistence());
        server.connect();
        server.publish("chat/a1-c1", java.util.Arrays.copyOf(zipped, length), 1, true);
        server.disconnect();

        for (int i = 0; i < 500 && words.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        helper.releaseMqttChatRoom();
        assertEquals(1, words.size());
        assertEquals("Ann", words.get(0).nickname);
        assertEquals("Hello room", words.get(0).barrageContent);
    }
}
