package com.rallerel.oversea.play.velvivex.module.player.layer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.kv.KeyValueEntry;
import app.preview.PlayerViewModel;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import video.model.VideoPlayFinalData;

/**
 * The new VOD page's player layer plays what the page's URL request answers: bound as the layers
 * controller binds it, it plays the URL of the play data its view model receives (a stream served
 * on this machine), and the control layer's play/pause message pauses it. The page's activity
 * (MGVideoPlayActivity) and the layers controller are not in the build yet, so the test hosts the
 * layer in a plain page of the app's RootActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class NBPlayerLayerTest {

    public static class Page extends RootActivity {
    }

    private MockWebServer media;
    private final List<String> streams = new CopyOnWriteArrayList<>();

    @Before
    public void serve() throws Exception {
        media = new MockWebServer();
        media.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith(".media.m3u8")) {
                    return new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n"
                            + "#EXTINF:10.0,\ns0.ts\n#EXTINF:10.0,\ns1.ts\n#EXT-X-ENDLIST\n");
                }
                streams.add(path);
                return new MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1024x576\n"
                        + path.substring(1) + ".media.m3u8\n");
            }
        });
        media.start(InetAddress.getByName("localhost"), 0);
    }

    @After
    public void stop() throws Exception {
        media.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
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
    public void playsTheAnsweredUrlAndPausesOnThePlayPauseMessage() throws Exception {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        FrameLayout container = new FrameLayout(page);
        page.setContentView(container);
        Fragment host = new Fragment();
        page.getSupportFragmentManager().beginTransaction().add(host, "player").commitNow();
        NBPlayerLayer layer = new NBPlayerLayer();
        layer.bind(null, container, host, host, host.getChildFragmentManager());
        host.getLifecycle().addObserver(layer);

        String url = media.url("/def2.m3u8").toString();
        new ViewModelProvider(page).get(PlayerViewModel.class).sendIntent(new KeyValueEntry("VIDEO_PLAY_DATA",
                new VideoPlayFinalData(null, null, url, null, null, false, false, null, false, false, null, false)));
        VideoPlayerView player = layer.getPlayer();
        shadowOf(Looper.getMainLooper()).idle();
        giveSurface(player);
        await(player::isPlaying);
        assertEquals(List.of("/def2.m3u8"), streams);
        assertEquals(20000, player.getDuration());

        BeaconDispatcher.get(page, PlayerMessageKeys.class).post(
                BeaconBuilder.create(PlayerMessageKeys.class, "CHANGE_PAUSE_PLAY").setTarget("type_layer_player").build());
        await(() -> !player.isPlaying());
        host.getLifecycle().removeObserver(layer);
        layer.onDestroy();
    }
}
