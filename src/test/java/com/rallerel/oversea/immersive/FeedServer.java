package com.rallerel.oversea.immersive;

import com.mirevio.tellato.Backend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The immersive page's server on this machine (over {@link Backend}'s TLS proxy): the favourite
 * that leads to it, its preview feed, and a record of each request (path and query).
 */
final class FeedServer {

    static final List<String> asked = new CopyOnWriteArrayList<>();

    private FeedServer() {
    }

    static MockWebServer start() throws Exception {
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
                        // One page: the next ones are empty.
                        if (!"1".equals(request.getRequestUrl().queryParameter("pageCount"))) {
                            return Backend.ok("{\"rows\":[]}");
                        }
                        return Backend.ok("{\"pageCount\":1,\"pageTotal\":1,\"extra\":{\"title\":\"Harbour previews\"},\"rows\":["
                                + "{\"videoId\":\"501\",\"title\":\"Harbour lights\",\"playlist\":{\"plId\":\"P7\"}},"
                                + "{\"videoId\":\"502\",\"title\":\"Night market\",\"playlist\":{\"plId\":\"P7\"}}]}");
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
