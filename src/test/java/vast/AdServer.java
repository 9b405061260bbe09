package vast;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.alibaba.fastjson.JSON;
import com.rallerel.oversea.starter.ImgoApplication;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import ad.landing.AdContext;
import app.config6.BootConfigManager;
import app.util6.PreferenceStore;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * The ad server, served from this machine for the ad job tests: the app is pointed at it through
 * the ad SDK's host setting ({@link BootConfigManager#AD_HOST_KEY}). It answers an ad request
 * path with the VAST document set for it (in the server's JSON envelope), serves a 10-second HLS
 * playlist for any .m3u8 and a small image for any .png, and records the path of every request in order (trackers included)
 * and the body of the last request to each path.
 */
public final class AdServer {

    /** An 8x2 PNG, the image of image creatives. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAACCAIAAADq9gq6AAAAEUlEQVR4nGP438CAFWEXBSIAZrAX8b6sZHsAAAAASUVORK5CYII=";

    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    /**
     * Starts the server, points the ad SDK at it and runs the rest of the start that the privacy
     * consent releases (the ad SDK among it), with the app in the foreground.
     */
    public AdServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start();
        ImgoApplication app = (ImgoApplication) RuntimeEnvironment.getApplication();
        app.reloadAfterPrivacyConfirm();
        // The ad SDK reads its settings through the context it was first initialized with (its
        // singletons outlive a test's Application).
        PreferenceStore.putString(AdContext.getContext(), BootConfigManager.AD_HOST_KEY, url("/"));
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(me));
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    /** Answers requests to adPath (an ad slot's request path) with this VAST document. */
    public void answer(String adPath, String vast) {
        answers.put(adPath, vast);
    }

    /** The paths (without query) of the requests so far that start with prefix, in order. */
    public List<String> paths(String prefix) {
        List<String> out = new ArrayList<>();
        synchronized (paths) {
            for (String p : paths) {
                if (p.startsWith(prefix)) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** The body of the last request to path (an ad request's parameters), or null. */
    public String body(String path) {
        return bodies.get(path);
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getPath();
        int query = path.indexOf('?');
        path = query < 0 ? path : path.substring(0, query);
        paths.add(path);
        bodies.put(path, request.getBody().clone().readUtf8());
        String vast = answers.get(path);
        if (vast != null) {
            return new MockResponse().setBody("{\"code\":200,\"data\":" + JSON.toJSONString(vast) + "}");
        }
        if (path.endsWith(".png")) {
            return new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(ByteString.decodeBase64(PNG)));
        }
        if (path.endsWith(".media.m3u8")) {
            return new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:5\n#EXTINF:5.0,\ns0.ts\n"
                    + "#EXTINF:5.0,\ns1.ts\n#EXT-X-ENDLIST\n");
        }
        if (path.endsWith(".m3u8")) {
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
            return new MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,"
                    + "RESOLUTION=1280x720\n" + name + ".media.m3u8\n");
        }
        return new MockResponse();
    }

    /**
     * Runs the main looper until condition holds or 60 s of its clock pass, leaving the app's
     * background work (requests, parsing, the player's probe) about 9 s of real time.
     */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return condition.getAsBoolean();
    }
}
