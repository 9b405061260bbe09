package com.mirevio.tellato;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The short-drama backend's answers for one drama of one episode (any clip and episode id): its
 * info, its play auth with a 576P (definition 2) and a 720P (definition 3) source, and each
 * source's play URL, which points at a 20-second HLS stream of that height on a media server.
 */
public final class DramaServer {

    private MockWebServer api;
    private MockWebServer media;
    /** The master playlists the player asked for, in order ("/def3.m3u8" ...). */
    public final List<String> streams = new CopyOnWriteArrayList<>();

    public DramaServer start() throws Exception {
        media = new MockWebServer();
        media.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith(".media.m3u8")) {
                    return new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n"
                            + "#EXTINF:10.0,\ns0.ts\n#EXTINF:10.0,\ns1.ts\n#EXT-X-ENDLIST\n");
                }
                streams.add(path);
                int height = path.equals("/def3.m3u8") ? 720 : 576;
                return new MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION="
                        + (height * 16 / 9) + "x" + height + "\n" + path.substring(1) + ".media.m3u8\n");
            }
        });
        media.start(InetAddress.getByName("localhost"), 0);

        api = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String clip = request.getRequestUrl().queryParameter("clipId");
                String video = request.getRequestUrl().queryParameter("videoId");
                if (path.equals("/v1/vod/info")) {
                    return Backend.ok("{\"info\":{\"clip\":{\"clipId\":\"" + clip + "\"},\"video\":{\"videoId\":\"" + video + "\"}},"
                            + "\"template\":{\"modules\":[{\"moduleId\":\"m1\",\"dataType\":201,\"media\":{\"list\":"
                            + "[{\"videoId\":\"" + video + "\",\"clipId\":\"" + clip + "\",\"title\":\"Episode 1\",\"serialno\":\"1\",\"type\":4}]}}]}}");
                }
                if (path.equals("/v1/video/source")) {
                    return Backend.ok("{\"videoSources\":["
                            + "{\"name\":\"576P\",\"definition\":2,\"url\":\"https://stream.video-source.example/v1/video/url?def=2\"},"
                            + "{\"name\":\"720P\",\"definition\":3,\"url\":\"https://stream.video-source.example/v1/video/url?def=3\"}]}");
                }
                if (path.equals("/v1/video/url")) {
                    String def = request.getRequestUrl().queryParameter("def");
                    return new MockResponse().setBody("{\"status\":\"ok\",\"info\":\"" + media.url("/def" + def + ".m3u8") + "\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        return this;
    }

    public void shutdown() throws Exception {
        api.shutdown();
        media.shutdown();
    }
}
