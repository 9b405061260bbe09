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
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.DownloadCachedActivity;
import com.rallerel.oversea.offline.ui.DownloadCachedFragment;
import com.rallerel.oversea.play.vod.VodActivity;
import com.rallerel.oversea.play.vod.player.layer.PlayerLayer;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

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
}
