package com.mirevio.caltebex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * The culture pages' backend on this machine (over Backend): the channel's tabs, the feed's first
 * page (two short videos), a creator with those two videos and each video's auth answer with its
 * source, and the signed-in user's kept list (a full first page of twelve, then an empty one); every
 * request is kept, path and parameters, as "path?query&body".
 */
public final class CultureBackend {

    public static final List<String> asked = new CopyOnWriteArrayList<>();

    /** A path whose requests are kept but never answered, or null when every request is answered. */
    public static volatile String heldBack;

    private CultureBackend() {
    }

    public static MockWebServer start() throws Exception {
        return Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                asked.add(path + "?" + request.getRequestUrl().query() + "&" + request.getBody().readUtf8());
                if (path.equals(heldBack)) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
                }
                if (path.equals("/culture/ugc/feed/v2/list")) {
                    return Backend.ok("{\"pageNum\":1,\"pageSize\":10,\"count\":2,\"hasMore\":false,\"items\":["
                            + item("V1", "Paper cutting") + "," + item("V2", "Tea ceremony") + "]}");
                }
                if (path.equals("/culture/ugc/tab/v1/list")) {
                    return Backend.ok("{\"itemCount\":2,\"itemList\":[{\"tabName\":\"Recommend\",\"tabKey\":\"recommend\","
                            + "\"isDefault\":true},{\"tabName\":\"Crafts\",\"tabKey\":\"crafts\"}]}");
                }
                if (path.equals("/culture/ugc/uploader/v1/info")) {
                    return Backend.ok("{\"userInfo\":{\"uuid\":\"U1\",\"nickname\":\"Maker\"},\"followInfo\":{\"showCount\":\"4\"},"
                            + "\"fanInfo\":{\"count\":8,\"showCount\":\"8\"},\"likeInfo\":{\"count\":6,\"showCount\":\"6\"},"
                            + "\"authoritativeInfo\":{\"type\":0},\"videoCount\":2}");
                }
                if (path.equals("/culture/ugc/uploader/v1/video/list")) {
                    return Backend.ok("{\"pageNum\":1,\"pageSize\":12,\"count\":2,\"items\":["
                            + item("V1", "Paper cutting") + "," + item("V2", "Tea ceremony") + "]}");
                }
                if (path.equals("/culture/ugc/keep/v1/video_list")) {
                    String pageNum = request.getRequestUrl().queryParameter("pageNum");
                    StringBuilder items = new StringBuilder();
                    for (int i = 1; "1".equals(pageNum) && i <= 12; i++) {
                        items.append(i > 1 ? "," : "").append(item("K" + i, "Kept " + i));
                    }
                    return Backend.ok("{\"pageNum\":" + pageNum + ",\"pageSize\":12,\"count\":12,\"items\":[" + items + "]}");
                }
                if (path.equals("/v1/video/source")) {
                    return Backend.ok("{\"videoSources\":[{\"definition\":3,\"url\":\"https://stream.video.example/v1/url\","
                            + "\"disp\":{\"info\":\"https://stream.video.example/hls/v.m3u8\"}}]}");
                }
                return Backend.ok("{}");
            }
        });
    }

    private static String item(String id, String title) {
        return "{\"displayType\":1,\"videoItem\":{\"videoId\":\"" + id + "\",\"clipId\":\"C1\",\"videoTitle\":\"" + title
                + "\",\"screenMode\":1},\"uploadInfo\":{\"uuid\":\"U1\",\"nickname\":\"Maker\"},"
                + "\"likeInfo\":{\"count\":3},\"keepInfo\":{\"count\":1},\"playInfo\":{\"count\":12,\"showCount\":\"12\"}}";
    }

    /** Whether a request to the path, holding each of the parameters given, reached the server. */
    public static boolean wasAsked(String path, String... params) {
        return asked.stream().anyMatch(r -> r.startsWith(path + "?")
                && java.util.Arrays.stream(params).allMatch(r::contains));
    }

    /** Signs a user in as the login page does (the session's user, with a ticket). */
    public static void signIn(String uuid) throws InterruptedException {
        UserInfo user = new UserInfo();
        user.uuid = uuid;
        user.ticket = "T-" + uuid;
        user.nickname = "Viewer";
        SessionManager.getInstance().updateUserInfo(user);
        idleUntil(SessionManager::isLoggedIn);
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out; asked " + asked, done.getAsBoolean());
    }
}
