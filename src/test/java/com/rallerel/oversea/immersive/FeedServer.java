package com.rallerel.oversea.immersive;

import com.mirevio.tellato.Backend;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The immersive page's server on this machine (over {@link Backend}'s TLS proxy): the favourite
 * that leads to it, its preview feed, each video's play source and address, and a record of each
 * request (path and query); the media server beside it serves each video's HLS stream and records
 * the streams asked.
 */
final class FeedServer {

    static final List<String> asked = new CopyOnWriteArrayList<>();
    static final List<String> streams = new CopyOnWriteArrayList<>();
    static MockWebServer media;
    /** When set, the next feed request is answered with no rows (and the switch clears). */
    static volatile boolean emptyOnce;

    private FeedServer() {
    }

    static MockWebServer start() throws Exception {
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
                return new MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1024x576\n"
                        + path.substring(1) + ".media.m3u8\n");
            }
        });
        media.start(InetAddress.getByName("localhost"), 0);
        return Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                asked.add(path + " " + request.getRequestUrl().query());
                switch (path) {
                    case "/collect/tab":
                        return whole("[{\"name\":\"Playlists\",\"type\":2}]");
                    case "/collect/getList":
                        return whole("{\"count\":1,\"list\":[{\"id\":31,\"vid\":\"501\",\"pid\":\"P7\",\"vType\":2,"
                                + "\"name\":\"Harbour previews\"}]}");
                    case "/feed/list":
                        if (emptyOnce) {
                            emptyOnce = false;
                            return Backend.ok("{\"rows\":[]}");
                        }
                        // One page: the next ones are empty.
                        if (!"1".equals(request.getRequestUrl().queryParameter("pageCount"))) {
                            return Backend.ok("{\"rows\":[]}");
                        }
                        return Backend.ok("{\"pageCount\":1,\"pageTotal\":1,\"extra\":{\"title\":\"Harbour previews\"},\"rows\":["
                                + "{\"videoId\":\"501\",\"title\":\"Harbour lights\",\"playlist\":{\"plId\":\"P7\"}},"
                                + "{\"videoId\":\"502\",\"title\":\"Night market\",\"playlist\":{\"plId\":\"P7\"}}]}");
                    case "/v8/video/getSource":
                        String vid = request.getRequestUrl().queryParameter("videoId");
                        return Backend.ok("{\"videoId\":\"" + vid + "\",\"videoName\":\"Preview " + vid + "\","
                                + "\"videoDomains\":[\"https://stream.video-source.example\"],\"videoSources\":["
                                + "{\"name\":\"576P\",\"definition\":2,\"url\":\"/v1/video/url?vid=" + vid + "\"}]}");
                    case "/v1/video/url":
                        return new MockResponse().setBody("{\"status\":\"ok\",\"info\":\""
                                + media.url("/" + request.getRequestUrl().queryParameter("vid") + ".m3u8") + "\"}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    /** The collect server's answers, which its entities model whole (code, msg, data). */
    private static MockResponse whole(String data) {
        return new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":" + data + "}");
    }
}
