package com.rallerel.oversea.offline;

import static com.rallerel.oversea.offline.OfflineDownloadTest.await;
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
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.downloader.p2p.ShadowDownloadFacade;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.DownloadCachedActivity;
import com.rallerel.oversea.offline.ui.DownloadCachedFragment;
import com.rallerel.oversea.play.vod.VodActivity;
import com.rallerel.oversea.play.vod.player.layer.PlayerLayer;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayer;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import app.database.DatabaseManager;
import app.vod.VodMessage;

/**
 * A downloaded episode plays offline: the episode downloads from the VOD page as in
 * OfflineDownloadTest (its servers and episode), which leaves its finished row in DOWNLOAD_INFO and
 * its HLS folder (offline.m3u8 and segments) under the download folder; with no network the cached
 * page lists it, and a tap on it opens the VOD page, whose player plays the local playlist; the
 * play chain asks no server (neither the auth nor a play address).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWeiboSsoSdk.class, ShadowDownloadFacade.class, ShadowDownloadFacade.ShadowMGP2pLoader.class})
public class OfflinePlayTest {

    @BeforeClass
    public static void serve() throws Exception {
        OfflineDownloadTest.serve();
    }

    @AfterClass
    public static void stop() throws Exception {
        OfflineDownloadTest.stop();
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
        // The episode downloads; its row keeps the download folder and the cache key.
        OfflineDownloadTest.chooseEpisode();
        DownloadModel model = DownloaderManager.getInstance().getDownloadList().get(0);
        await(() -> Integer.valueOf(4).equals(model.getDownloadInfo().getStatus()));
        File offline = new File(DownloaderManager.getInstance().getRealFilePath(model.getDownloadInfo()), "offline.m3u8");
        assertTrue(offline.isFile());

        // No network from here on.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        OfflineDownloadTest.asked.clear();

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
        assertFalse(OfflineDownloadTest.asked.contains("/v8/video/getSource"));
        assertNull(layer.mPlayStartInfo.mUrlEntity);
    }

    /** The downloaded row's watch time (s), as DOWNLOAD_INFO keeps it. */
    private static Integer watchTime() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDownloadInfoDao().loadAll().get(0).getWatchTime();
    }

    @Test
    public void aDownloadedEpisodeLeftAtItsStartKeepsItsWatchTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The episode downloads, unless the class's other case has downloaded it in this process.
        if (DownloaderManager.getInstance().getDownloadList().isEmpty()) {
            OfflineDownloadTest.chooseEpisode();
        }
        DownloadModel model = DownloaderManager.getInstance().getDownloadList().get(0);
        await(() -> Integer.valueOf(4).equals(model.getDownloadInfo().getStatus()));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        // Opened offline as the cached page opens it, the episode plays 5 s more; the app goes to
        // the background and back, which keeps the position as the row's watch time.
        ActivityController<VodActivity> page = Robolectric.buildActivity(VodActivity.class, new Intent(app, VodActivity.class)
                .putExtra("VIDEO_ID", "123").putExtra("PLAY_LIST_ID", "").putExtra("CLIP_ID", "45")
                .putExtra("report_fpn", "v_lixianbofang")).setup();
        MGVodPlayerView player = ((PlayerLayer) page.get().playerFragment.layerHelper.layers.get(PlayerLayer.class.getName())).mVodPlayerView;
        await(player::isPrepared);
        giveSurface(player);
        await(player::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        page.pause().resume();
        Integer watched = watchTime();
        assertTrue(watched >= 5);

        // The user pauses, drags back to the start (a seek as the control layer sends it) and
        // leaves the page: saved at position 0, the row keeps its watch time.
        await(player::isPlaying);
        ControlLayer control = (ControlLayer) page.get().playerFragment.layerHelper.layers.get(ControlLayer.class.getName());
        assertTrue(control.bufferIconAnim.performClick());
        await(() -> !player.isPlaying());
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder
                .create(VodMessage.class, "ACTION_SEEK_TO").putInt(0).putString("type_layer_player").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, player.getCurrentPosition());
        page.pause().stop().destroy();
        assertEquals(watched, watchTime());
    }
}
