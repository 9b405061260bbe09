package com.rallerel.oversea.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.cyvenor.downloader.p2p.ShadowDownloadFacade;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.play.vod.VodActivity;
import com.rallerel.oversea.starter.ImgoApplication;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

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
 * Offline download from the VOD page: the intro's download button opens the page's download panel,
 * which asks the backend (served here) for the clip's episodes and lists them with their download
 * sources; a chosen episode is queued with the downloader, whose SDK starts with its native HLS
 * engine's stand-in (ShadowDownloadFacade), and asks its download address of the backend, then
 * the address's second layer of the clip's video domain (a server on this machine). The transfer
 * itself waits for the app config's HLS switch and the storage's free space (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWeiboSsoSdk.class, ShadowDownloadFacade.class, ShadowDownloadFacade.ShadowMGP2pLoader.class})
public class OfflineDownloadTest {

    private static MockWebServer backend;
    /** The video CDN, on this machine: the download list names it as the clip's video domain. */
    private static MockWebServer cdn;
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    /** The video's info (data alone): it can be downloaded (downloadTips tag 9000). */
    private static final String INFO = "{\"videoId\":\"123\",\"clipId\":\"45\",\"title\":\"Harbour lights 1\",\"pageCount\":1,"
            + "\"downloadable\":1,\"downloadTips\":{\"tag\":9000},\"categoryList\":[{\"dataType\":15,\"displayType\":18}]}";

    /** The download list, the whole answer (DownloadListEntity is code, msg and data). */
    private static String list(String domain) {
        return "{\"code\":200,\"msg\":\"\",\"data\":{\"pageTotal\":1,\"pageCount\":1,"
            + "\"videoDomains\":[\"" + domain + "\"],\"definitionList\":[{\"name\":\"480P\",\"definition\":1}],"
            + "\"clipInfo\":{\"clipId\":\"45\",\"clipName\":\"Harbour lights\"},"
            + "\"list\":[{\"videoId\":\"123\",\"clipId\":\"45\",\"name\":\"Episode 1\",\"status\":1,\"type\":1,\"videoIndex\":1,"
            + "\"downloadUrl\":[{\"name\":\"480P\",\"definition\":1,\"fileSize\":\"65536\"}]}]}}";
    }

    @BeforeClass
    public static void serve() throws Exception {
        cdn = new MockWebServer();
        cdn.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                asked.add(path);
                switch (path) {
                    case "/ep1/download":
                        return new MockResponse().setBody("{\"status\":\"ok\",\"idc\":\"local\",\"info\":\""
                                + cdn.url("/ep1/index.m3u8?nid=1") + "\"}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        cdn.start(java.net.InetAddress.getByName("localhost"), 0);
        String domain = "http://localhost:" + cdn.getPort();
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                asked.add(path);
                switch (path) {
                    case "/v10/video/info":
                        return Backend.ok(INFO);
                    case "/v12/video/download":
                        return new MockResponse().setBody(list(domain));
                    case "/v11/video/downloadUrl":
                        return Backend.ok("{\"videoId\":\"123\",\"downloadUrl\":{\"url\":\"/ep1/download?vid=123\",\"fileSize\":\"2048\"}}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
        cdn.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    @Test
    public void aChosenEpisodeIsQueuedAndAsksItsAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        // The user has agreed to the privacy policy (which starts the downloader) and the
        // device's storage is mounted.
        ((ImgoApplication) app).reloadAfterPrivacyConfirm();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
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

        // On Wi-Fi a tap on the episode queues it with the downloader, which asks the backend for
        // the episode's download address. (The details' float container has no height on the
        // host, so the list is laid out here at a panel's size to hold its rows.)
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        panel.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        panel.recyclerView.layout(0, 0, 720, 1000);
        assertTrue(panel.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick());
        await(() -> asked.contains("/v11/video/downloadUrl"));
        // The address's second layer is asked of the clip's video domain (the CDN here).
        await(() -> asked.contains("/ep1/download"));
        assertEquals("Episode 1", DownloaderManager.getInstance().getDownloadList().get(0).getDownloadInfo().name);
    }
}
