package com.mirevio.tellato.player.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirevio.tellato.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.http.trace.HttpClient;
import app.tellato.player.AuthParams;
import app.tellato.player.DefinitionUtil;
import app.tellato.player.PlayData;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The play auth the player waits for: level one tries the next source host only after a
 * transport failure, not after the backend's refusal; the source of the wanted definition (or the
 * nearest lower one) gets its play URL from level two, read from the CDN's whole answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MgAuthTaskTest {

    private static MockWebServer backend;
    /** Per source host: the answer to its level-one request. */
    private static final Map<String, MockResponse> levelOne = new ConcurrentHashMap<>();
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String host = request.getHeader("Host");
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/v1/video/source")) {
                    asked.add(host);
                    return levelOne.get(host);
                }
                if (path.equals("/v1/video/url")) {
                    asked.add("url def=" + request.getRequestUrl().queryParameter("def"));
                    // The CDN's answer is its own whole JSON (status, info), not code/msg/data:
                    // the URL request sets HttpClient.setFlag, which hands it on whole.
                    return new MockResponse().setBody("{\"status\":\"ok\",\"info\":\"http://cdn.example/v"
                            + request.getRequestUrl().queryParameter("def") + ".m3u8\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Before
    public void clear() {
        levelOne.clear();
        asked.clear();
    }

    private static MockResponse sources(int... definitions) {
        StringBuilder list = new StringBuilder();
        for (int def : definitions) {
            list.append(list.length() == 0 ? "" : ",").append("{\"definition\":").append(def)
                    .append(",\"url\":\"https://stream.video-source.example/v1/video/url?def=").append(def).append("\"}");
        }
        return Backend.ok("{\"videoSources\":[" + list + "]}");
    }

    private static PlayData authorize() throws InterruptedException {
        PlayData[] result = new PlayData[1];
        // The page's defaults (AuthParams(videoId) in Kotlin): play type 37, file source 1, the
        // saved definition, no keep-play, platform 12.
        AuthParams params = new AuthParams("456", null, UUID.randomUUID().toString(), 37, 1,
                DefinitionUtil.INSTANCE.getSavedDefinitionKey(), DefinitionUtil.INSTANCE.getDefaultDefinition(), 0, null, "12");
        new MgAuthTask(params, new HttpClient(RuntimeEnvironment.getApplication()))
                .start(new AuthStepper.ResultCallback<PlayData>() {
                    @Override
                    public void onSuccess(PlayData value) {
                        result[0] = value;
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("auth did not end", result[0]);
        return result[0];
    }

    @Test
    public void aTransportFailureMovesToTheNextHostAndTheWantedDefinitionGetsItsUrl() throws Exception {
        levelOne.put("stream.video-source.example", new MockResponse().setResponseCode(502));
        levelOne.put("stream2.video-source.example", sources(2, 3, 4));

        PlayData play = authorize();

        // (The HTTP layer may ask a failing host again before the task moves on.)
        assertEquals(List.of("stream.video-source.example", "stream2.video-source.example", "url def=3"),
                List.copyOf(new LinkedHashSet<>(asked)));
        assertEquals(3, play.getQuality());
        assertTrue(play.getPlayUrl().startsWith("http://cdn.example/v3.m3u8"));
    }

    @Test
    public void aRefusalEndsWithoutTryingAnotherHost() throws Exception {
        levelOne.put("stream.video-source.example", new MockResponse().setBody("{\"code\":40001,\"msg\":\"refused\"}"));
        levelOne.put("stream2.video-source.example", sources(3));

        PlayData play = authorize();

        assertEquals(List.of("stream.video-source.example"), asked);
        assertFalse(play.hasPlayableSource());
    }

    @Test
    public void withoutTheWantedDefinitionTheNearestLowerOneIsAuthorized() throws Exception {
        levelOne.put("stream.video-source.example", sources(1, 2, 4));

        PlayData play = authorize();

        assertEquals(List.of("stream.video-source.example", "url def=2"), asked);
        assertEquals(2, play.getQuality());
    }
}
