package player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mirevio.tellato.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.AppContext;
import app.util7.MmkvUtil;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The player's report dispatcher keeps its reporters in step with the play state it is given, and
 * its CDN reporter sends a failed play-URL request to the CDN log (served on this machine by
 * Backend) once per cleared flag.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerReportDispatcherTest {

    private static MockWebServer server;
    private static final List<RecordedRequest> cdnReports = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        server = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/info.php")) {
                    cdnReports.add(request);
                }
                return new MockResponse().setBody("{}");
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void failedPlayUrlRequestIsReportedOnceToTheCdnLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, true);
        MmkvUtil.initAndMigrateDefault();
        PlayerReportDispatcher dispatcher = new PlayerReportDispatcher() {
        };
        dispatcher.setPlayModeValue(2);
        dispatcher.setHasNextEpisode(false);

        dispatcher.cdnReporter.getPlayUrlFail(404, null, 120L, true);
        dispatcher.cdnReporter.getPlayUrlFail(500, null, 80L, true);
        for (int i = 0; i < 500 && cdnReports.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        Thread.sleep(200);

        assertEquals(1, cdnReports.size());
        RecordedRequest report = cdnReports.get(0);
        assertEquals("hd-ext-v2.log.video.example", report.getHeader("Host"));
        HttpUrl form = HttpUrl.get("http://form/?" + report.getBody().readUtf8());
        assertEquals("201404", form.queryParameter("e"));
        assertEquals("-1", form.queryParameter("f"));
        assertEquals("2", form.queryParameter("b"));
        assertEquals("1", form.queryParameter("z"));
    }
}
