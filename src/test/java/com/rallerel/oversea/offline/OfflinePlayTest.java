package com.rallerel.oversea.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.downloader.p2p.ShadowDownloadFacade;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.DownloadCachedActivity;
import com.rallerel.oversea.offline.ui.DownloadCachedFragment;
import com.rallerel.oversea.play.vod.VodActivity;
import com.rallerel.oversea.play.vod.player.layer.PlayerLayer;
import com.rallerel.oversea.starter.ImgoApplication;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.data2.DownloadTaskInfo;
import app.database.DatabaseManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import route.Router;
import task.DownloadTask;

/**
 * A downloaded episode plays offline: its finished row in DOWNLOAD_INFO (written through the
 * download model and DAO, as the downloader writes it when the task ends) and its HLS files in the
 * app's storage; with no network the cached page lists it, and a tap on it opens the VOD page,
 * whose player plays the local playlist; the play chain asks no server (neither the auth nor a
 * play address).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWeiboSsoSdk.class, ShadowDownloadFacade.class, ShadowDownloadFacade.ShadowMGP2pLoader.class})
public class OfflinePlayTest {

    private static MockWebServer backend;
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getRequestUrl().encodedPath());
                return new MockResponse().setResponseCode(404);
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

    private static Intent started(Activity from) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(from).getNextStartedActivity();
        }
        return started;
    }

    /** The host has no compositor: the player's texture view gets the surface a window would give. */
    private static void giveSurface(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            ((TextureView) view).getSurfaceTextureListener()
                    .onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurface(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void aCachedEpisodeTappedOfflinePlaysItsLocalFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The downloader's HLS engine left the episode's segments and offline playlist in its folder.
        File folder = new File(app.getFilesDir(), "download/123_1.hls");
        folder.mkdirs();
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
        for (int i = 0; i < 2; i++) {
            File segment = new File(folder, i + ".ts");
            Files.write(segment.toPath(), new byte[188]);
            playlist.append("#EXTINF:10.0,\n").append(segment.getPath()).append('\n');
        }
        File offline = new File(folder, "offline.m3u8");
        Files.write(offline.toPath(), playlist.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));

        // The row as the download list added it, then as the task's finish updates it.
        DownloadTaskInfo info = new DownloadTaskInfo();
        info.videoId = 123;
        info.clipId = "45";
        info.plId = "";
        info.name = "Harbour lights";
        info.definition = 1;
        info.definitionName = "480P";
        info.status = 2;
        DatabaseManager.getInstance(app).getDownloadInfoDao().insert(info);
        DownloadTask finished = DownloadModel.convertToDownloadDBInfo(info);
        finished.status = 4;
        finished.filePath = offline.getPath();
        finished.downloadKey = "123_1";
        finished.completeSize = finished.totalSize = 376L;
        DownloadModel model = new DownloadModel(info);
        model.updateDownloadInfo(finished);
        DatabaseManager.getInstance(app).getDownloadInfoDao().insertOrReplace(model.getDownloadInfo());

        // No network; the user has agreed to the privacy policy, which starts the downloader.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Router.init(app, false);
        ((ImgoApplication) app).reloadAfterPrivacyConfirm();
        await(() -> DownloaderManager.getInstance().getDownloadList().size() == 1);

        // The cached page lists the episode; a tap opens the VOD page with its ids.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadCachedActivity.launch(caller);
        DownloadCachedActivity cached = Robolectric.buildActivity(DownloadCachedActivity.class, started(caller)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadCachedFragment list = (DownloadCachedFragment) cached.getSupportFragmentManager().getFragments().get(0);
        await(() -> list.adapter != null && list.adapter.getItemCount() == 1);
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 720, 1000);
        assertTrue(list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick());
        Intent vod = started(cached);
        assertEquals(VodActivity.class.getName(), vod.getComponent().getClassName());

        // The page's player plays the local playlist.
        VodActivity page = Robolectric.buildActivity(VodActivity.class, vod).setup().get();
        PlayerLayer layer = (PlayerLayer) page.playerFragment.layerHelper.layers.get(PlayerLayer.class.getName());
        MGVodPlayerView player = layer.mVodPlayerView;
        await(player::isPrepared);
        assertEquals(offline.getPath(), layer.mPlayStartInfo.mVideoUrl);
        assertEquals(20000, player.getDuration());
        giveSurface(player);
        await(player::isPlaying);
        // The play chain asked neither the auth nor a play address (the page's info still tries).
        assertFalse(asked.contains("/v8/video/getSource"));
        assertNull(layer.mPlayStartInfo.mUrlEntity);
    }
}
