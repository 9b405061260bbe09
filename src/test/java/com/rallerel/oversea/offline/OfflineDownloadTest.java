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

import com.cyvenor.downloader.DownloadManager;
import com.cyvenor.downloader.p2p.ShadowDownloadFacade;
import com.cyvenor.irouting.net.DnsStateManager;
import com.cyvenor.irouting.net.NetworkStateReceiver;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.offline.downloader.DownloadModel;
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
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import res.R;
import route.Router;

/**
 * Offline download from the VOD page: the intro's download button opens the page's download panel,
 * which asks the backend (served here) for the clip's episodes and lists them with their download
 * sources; a chosen episode is queued with the downloader, whose SDK starts with its native HLS
 * engine's stand-in (ShadowDownloadFacade), and asks its download address of the backend, then
 * the address's second layer of the clip's video domain (a server on this machine), which serves
 * the episode's playlist and segments. The app config served here turns the SDK's HLS engine on,
 * and the device reports free space on the app's external files dir.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWeiboSsoSdk.class, ShadowDownloadFacade.class, ShadowDownloadFacade.ShadowMGP2pLoader.class})
public class OfflineDownloadTest {

    private static MockWebServer backend;
    /** The video CDN, on this machine: the download list names it as the clip's video domain. */
    private static MockWebServer cdn;
    static final List<String> asked = new CopyOnWriteArrayList<>();
    /** The CDN holds the episode's last segment until this opens (a test looks at it midway). */
    static volatile CountDownLatch lastSegment = new CountDownLatch(0);

    /** The video's info (data alone): it can be downloaded (downloadTips tag 9000). */
    private static final String INFO = "{\"videoId\":\"123\",\"clipId\":\"45\",\"title\":\"Harbour lights 1\",\"pageCount\":1,"
            + "\"downloadable\":1,\"downloadTips\":{\"tag\":9000},\"categoryList\":[{\"dataType\":15,\"displayType\":18}]}";

    /** The download list, the whole answer (DownloadListEntity is code, msg and data). */
    private static String list(String domain) {
        return "{\"code\":200,\"msg\":\"\",\"data\":{\"pageTotal\":1,\"pageCount\":1,"
            + "\"videoDomains\":[\"" + domain + "\"],\"definitionList\":[{\"name\":\"480P\",\"definition\":1}],"
            + "\"clipInfo\":{\"clipId\":\"45\",\"clipName\":\"Harbour lights\"},"
            + "\"list\":[{\"videoId\":\"123\",\"clipId\":\"45\",\"name\":\"Episode 1\",\"status\":1,\"type\":1,\"videoIndex\":1,"
            + "\"downloadUrl\":[{\"name\":\"480P\",\"definition\":1,\"fileSize\":\"2048\"}]}]}}";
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
                    case "/ep1/index.m3u8":
                        return new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg0.ts\n"
                                + "#EXTINF:10,\nseg1.ts\n#EXT-X-ENDLIST\n");
                    case "/ep1/seg1.ts":
                        try {
                            lastSegment.await(30, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        // fall through: both segments are 1 KB
                    case "/ep1/seg0.ts":
                        return new MockResponse().setBody(new Buffer().write(new byte[1024]));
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
                    case "/mobile/getConfig":
                        return Backend.ok("{\"cdnModule\":{\"hlsconfig\":1,\"videoDownloadType\":1}}");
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

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    /**
     * Opens the VOD page's download panel and taps its episode on Wi-Fi, which queues it with the
     * downloader; returns once the downloader has asked both layers of the episode's address.
     */
    static void chooseEpisode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        // The device's storage is mounted, with free space, and the user has agreed to the
        // privacy policy, which starts the downloader and asks the app config (its HLS switch).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        ((ImgoApplication) app).reloadAfterPrivacyConfirm();
        await(() -> DownloadManager.hlsEnabled);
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

    @Test
    public void aChosenEpisodeDownloads() throws Exception {
        chooseEpisode();
        // The SDK's HLS engine fetches the playlist the address names and its segments into the
        // task's folder, and the task completes.
        DownloadModel model = DownloaderManager.getInstance().getDownloadList().get(0);
        await(() -> Integer.valueOf(4).equals(model.getDownloadInfo().getStatus()));
        assertTrue(asked.containsAll(Arrays.asList("/ep1/index.m3u8", "/ep1/seg0.ts", "/ep1/seg1.ts")));
        File folder = new File(DownloaderManager.getInstance().getRealFilePath(model.getDownloadInfo()));
        assertEquals(2048, new File(folder, "0.ts").length() + new File(folder, "1.ts").length());
        assertTrue(new File(folder, "offline.m3u8").isFile());
    }

    @Test
    public void aReconnectRightAfterADropReachesTheDownloadersDns() {
        // On Wi-Fi, the network drops (no broadcast in the 5 s before) and a second later the
        // phone is on its mobile network: the downloader's DNS state follows it.
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        DnsStateManager.init(app);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkStateReceiver receiver = NetworkStateReceiver.getInstance();
        NetworkStateReceiver.notifyListeners();
        assertEquals("wifi", DnsStateManager.getInstance().networkType);
        NetworkStateReceiver.sLastReceive = 0L;
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("mobile", DnsStateManager.getInstance().networkType);
    }
}
