package com.rallerel.oversea.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.play.vod.VodActivity;
import com.rallerel.oversea.play.vod.download.DetailDownloadListFragment;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

/**
 * Offline download from the VOD page, as far as the host runs it: the intro's download button
 * opens the page's download panel, which asks the backend (served here) for the clip's episodes
 * and lists them with their download sources. The downloader itself does not start on the host
 * (its HLS transfer is a native library; see the README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class OfflineDownloadTest {

    private static MockWebServer backend;
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    /** The video's info (data alone): it can be downloaded (downloadTips tag 9000). */
    private static final String INFO = "{\"videoId\":\"123\",\"clipId\":\"45\",\"title\":\"Harbour lights 1\",\"pageCount\":1,"
            + "\"downloadable\":1,\"downloadTips\":{\"tag\":9000},\"categoryList\":[{\"dataType\":15,\"displayType\":18}]}";

    /** The download list, the whole answer (DownloadListEntity is code, msg and data). */
    private static final String LIST = "{\"code\":200,\"msg\":\"\",\"data\":{\"pageTotal\":1,\"pageCount\":1,"
            + "\"videoDomains\":[\"https://cdn.video.example\"],\"definitionList\":[{\"name\":\"480P\",\"definition\":1}],"
            + "\"clipInfo\":{\"clipId\":\"45\",\"clipName\":\"Harbour lights\"},"
            + "\"list\":[{\"videoId\":\"123\",\"clipId\":\"45\",\"name\":\"Episode 1\",\"status\":1,\"type\":1,\"videoIndex\":1,"
            + "\"downloadUrl\":[{\"name\":\"480P\",\"definition\":1,\"fileSize\":\"65536\"}]}]}}";

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                asked.add(path);
                switch (path) {
                    case "/v10/video/info":
                        return Backend.ok(INFO);
                    case "/v12/video/download":
                        return new MockResponse().setBody(LIST);
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    @Test
    public void theDownloadButtonOpensThePanelWithTheServedEpisodes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        VodActivity page = Robolectric.buildActivity(VodActivity.class,
                new Intent(app, VodActivity.class).putExtra("VIDEO_ID", "123").putExtra("CLIP_ID", "45")).setup().get();
        View details = page.detailsFragment.getView();
        await(() -> details.findViewById(R.id.download_img) != null && details.findViewById(R.id.download_img).isShown());
        // The intro's download button opens the download panel, which asks the clip's episodes
        // and lists each with its source of the chosen definition.
        assertTrue(details.findViewById(R.id.download_img).performClick());
        await(() -> page.detailsFragment.getChildFragmentManager().findFragmentById(R.id.first_float_container)
                instanceof DetailDownloadListFragment);
        DetailDownloadListFragment panel = (DetailDownloadListFragment) page.detailsFragment.getChildFragmentManager()
                .findFragmentById(R.id.first_float_container);
        await(() -> panel.adapter != null && panel.adapter.getItemCount() == 1);
        assertEquals("Episode 1", panel.presenter.mDataList.get(0).listBean.name);
        assertEquals(1, panel.presenter.mDataList.get(0).findDownloadUrl(panel.presenter.mSelectedDefinition).definition);
        assertTrue(asked.contains("/v12/video/download"));
    }
}
