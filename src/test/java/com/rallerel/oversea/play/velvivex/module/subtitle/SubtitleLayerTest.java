package com.rallerel.oversea.play.velvivex.module.subtitle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.mirevio.tellato.Backend;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.play.velvivex.module.player.layer.player.NBPlayerLayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.PlayerControlHost;
import app.kv.KeyValueEntry;
import app.model2.VideoAuthRespData;
import app.model2.VideoSourcesItem;
import app.preview.PlayerViewModel;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import video.model.VideoPlayFinalData;

/**
 * The new VOD page's subtitles: as the video plays, the player layer asks the served subtitles,
 * puts the chosen one's lines on the picture, and the subtitle panel (the float layer's
 * SubtitleLayer) lists them; a pick there shows that subtitle's lines. The page's activity is not
 * in the build yet, so the layer is bound in a plain page of the app's RootActivity, as the layers
 * controller binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleLayerTest {

    public static class Page extends RootActivity {
    }

    private static MockWebServer media;
    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        media = new MockWebServer();
        media.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith(".srt")) {
                    return new MockResponse().setBody("1\n00:00:00,000 --> 00:00:20,000\n"
                            + (path.equals("/es.srt") ? "Hola" : "Hello") + "\n");
                }
                if (path.endsWith(".media.m3u8")) {
                    return new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n"
                            + "#EXTINF:10.0,\ns0.ts\n#EXTINF:10.0,\ns1.ts\n#EXT-X-ENDLIST\n");
                }
                return new MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1024x576\n"
                        + path.substring(1) + ".media.m3u8\n");
            }
        });
        media.start(InetAddress.getByName("localhost"), 0);
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/video/title") && "123".equals(request.getRequestUrl().queryParameter("videoId"))) {
                    return Backend.ok("{\"title\":[{\"name\":\"English\",\"language\":1,\"url\":\"/sub/en\"},"
                            + "{\"name\":\"Espanol\",\"language\":10,\"url\":\"/sub/es\"}]}");
                }
                if (path.startsWith("/sub/")) {
                    return new MockResponse().setBody("{\"status\":\"ok\",\"info\":\""
                            + media.url(path.substring(4) + ".srt") + "\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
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

    private static TextView shown(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePlayingVideosSubtitlesAreListedAndAPickShowsItsLines() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        FrameLayout root = new FrameLayout(page);
        FrameLayout playerContainer = new FrameLayout(page);
        FrameLayout floatContainer = new FrameLayout(page);
        root.addView(playerContainer);
        root.addView(floatContainer);
        page.setContentView(root);
        Fragment host = new Fragment();
        page.getSupportFragmentManager().beginTransaction().add(host, "player").commitNow();
        NBPlayerLayer layer = new NBPlayerLayer();
        layer.bind(null, playerContainer, host, host, host.getChildFragmentManager());
        host.getLifecycle().addObserver(layer);

        // The auth answer's video, whose source is on the video domain the subtitle files are asked on.
        Gson gson = new Gson();
        VideoAuthRespData auth = gson.fromJson("{\"info\":{\"video\":{\"videoId\":\"123\"}}}", VideoAuthRespData.class);
        VideoSourcesItem source = gson.fromJson("{\"definition\":\"2\",\"url\":\"https://pcvideo.glb.cyvenor.com/def2.m3u8\"}",
                VideoSourcesItem.class);
        new ViewModelProvider(page).get(PlayerViewModel.class).sendIntent(new KeyValueEntry("VIDEO_PLAY_DATA",
                new VideoPlayFinalData(auth, null, media.url("/def2.m3u8").toString(), source, null, false, false, null,
                        false, false, null, false)));
        shadowOf(Looper.getMainLooper()).idle();
        giveSurface(layer.getPlayer());
        await(() -> shown(layer.getPlayer(), "Hello") != null);

        // The float layer's subtitle panel lists the served subtitles; a pick shows its lines.
        PlayerControlHost panelHost = (PlayerControlHost) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PlayerControlHost.class}, (proxy, method, args) -> null);
        new SubtitleLayer(panelHost).openUI(page, floatContainer);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(floatContainer, "English"));
        View espanol = shown(floatContainer, "Espanol");
        while (!espanol.hasOnClickListeners()) {
            espanol = (View) espanol.getParent();
        }
        assertTrue(espanol.performClick());
        await(() -> shown(layer.getPlayer(), "Hola") != null);
        host.getLifecycle().removeObserver(layer);
        layer.onDestroy();
    }
}
