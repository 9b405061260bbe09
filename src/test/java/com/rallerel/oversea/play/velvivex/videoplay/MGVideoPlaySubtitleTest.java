package com.rallerel.oversea.play.velvivex.videoplay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.architecture.ui.scope.ViewModelProviderHolder;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBPortraitTopControlPanel;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBTopControlDataSource;
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView;
import com.rallerel.oversea.play.velvivex.module.subtitle.NBSubtitleFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.player.viewmodel.PlayerViewModel;
import app.route2.RouteConstants;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import route.Router;

/**
 * Subtitles on the new VOD page opened through the router: the playing video's served subtitles
 * are asked, the chosen one's cue shows over the player, the top bar's caption entry opens the
 * subtitle panel (NBSubtitleFragment) listing them, and a pick there puts that subtitle's cue on.
 */
@RunWith(RobolectricTestRunner.class)
public class MGVideoPlaySubtitleTest {

    private static MockWebServer backend;
    private static MockWebServer media;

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
                String videoId = request.getRequestUrl().queryParameter("videoId");
                if (path.equals("/v1/video/source") && "123".equals(videoId)) {
                    // The subtitle files are asked on the video source's domain.
                    return Backend.ok("{\"info\":{\"video\":{\"videoId\":\"123\"}},\"streamQuality\":{\"defaultQualityForce\":\"2\"},"
                            + "\"videoSources\":[{\"definition\":\"2\",\"standardName\":\"576P\","
                            + "\"url\":\"https://pcvideo.glb.cyvenor.com/v1/video/url?def=2\"}]}");
                }
                if (path.equals("/v1/video/source") && "124".equals(videoId)) {
                    return Backend.ok("{\"info\":{\"video\":{\"videoId\":\"124\"}},\"streamQuality\":{\"defaultQualityForce\":\"2\"},"
                            + "\"videoSources\":[{\"definition\":\"2\",\"standardName\":\"576P\","
                            + "\"url\":\"https://pcvideo.glb.cyvenor.com/v1/video/url?def=2\"}]}");
                }
                if (path.equals("/v1/video/url")) {
                    return Backend.ok("{\"status\":\"ok\",\"info\":\"" + media.url("/def2.m3u8") + "\"}");
                }
                if (path.equals("/video/title") && "123".equals(videoId)) {
                    return Backend.ok("{\"title\":[{\"name\":\"English\",\"language\":1,\"url\":\"/sub/en\"},"
                            + "{\"name\":\"Espanol\",\"language\":10,\"url\":\"/sub/es\"}]}");
                }
                if (path.equals("/video/title") && "124".equals(videoId)) {
                    return Backend.ok("{\"title\":[{\"name\":\"Espanol\",\"language\":10,\"url\":\"/sub/es\"}]}");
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

    private static View find(View root, java.util.function.Predicate<View> wanted) {
        if (wanted.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View text(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown());
    }

    @Test
    public void theServedSubtitleShowsOverThePlayerAndTheCaptionEntryPicksAnother() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Router.init(RuntimeEnvironment.getApplication(), false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.RouterBuilder().withPath(RouteConstants.VodRoutePaths.MG_VIDEO_PLAY_PATH)
                .withString("VIDEO_ID", "123").withString("CLIP_ID", "45").build().navigateFrom(caller);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(caller).getNextStartedActivity();
        }
        ActivityController<MGVideoPlayActivity> controller = Robolectric.buildActivity(MGVideoPlayActivity.class, started).setup();
        MGVideoPlayActivity page = controller.get();
        await(() -> page.playerViewModel.getVideoPlayer() != null);
        VideoPlayerView player = page.playerViewModel.getVideoPlayer();
        giveSurface(player);
        // The player layer asks the video's subtitles and puts the chosen one's cue on the picture.
        await(() -> text(player, "Hello") != null);

        // The portrait top bar's caption entry opens the subtitle panel, which lists the served ones.
        View topBar = find(page.getWindow().getDecorView(), v -> v instanceof NBPortraitTopControlPanel);
        // The entry takes one tap per half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View entry = topBar.findViewById(NBTopControlDataSource.PTMenuItemType.MENU_CC.getId());
        assertTrue(entry.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment panel = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(NBSubtitleFragment.TAG);
        assertNotNull(panel);
        // The sheet is half the screen: laid out taller, its list holds every row.
        View list = find(panel.getView(), v -> v instanceof RecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        assertNotNull(text(list, "English"));
        View espanol = text(list, "Espanol");
        while (!espanol.hasOnClickListeners()) {
            espanol = (View) espanol.getParent();
        }
        assertTrue(espanol.performClick());
        await(() -> text(player, "Hola") != null);
        controller.pause().stop().destroy();
    }

    /**
     * A video served with no subtitle in the device's language (English) starts with none chosen;
     * a pick in the subtitle panel then puts the picked subtitle's cue on.
     */
    @Test
    public void aSubtitlePickedWhenNoneWasChosenPutsItsCueOn() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Router.init(RuntimeEnvironment.getApplication(), false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.RouterBuilder().withPath(RouteConstants.VodRoutePaths.MG_VIDEO_PLAY_PATH)
                .withString("VIDEO_ID", "124").withString("CLIP_ID", "45").build().navigateFrom(caller);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(caller).getNextStartedActivity();
        }
        ActivityController<MGVideoPlayActivity> controller = Robolectric.buildActivity(MGVideoPlayActivity.class, started).setup();
        MGVideoPlayActivity page = controller.get();
        await(() -> page.playerViewModel.getVideoPlayer() != null);
        VideoPlayerView player = page.playerViewModel.getVideoPlayer();
        giveSurface(player);
        PlayerViewModel store = new ViewModelProviderHolder().getActivityViewModel(page, PlayerViewModel.class);
        await(() -> store.getValue2("KEY_SUBTITLE_LIST") != null);
        assertNull(store.getValue2("KEY_CUR_SUBTITLE"));

        View topBar = find(page.getWindow().getDecorView(), v -> v instanceof NBPortraitTopControlPanel);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(topBar.findViewById(NBTopControlDataSource.PTMenuItemType.MENU_CC.getId()).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment panel = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(NBSubtitleFragment.TAG);
        View list = find(panel.getView(), v -> v instanceof RecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        View espanol = text(list, "Espanol");
        while (!espanol.hasOnClickListeners()) {
            espanol = (View) espanol.getParent();
        }
        assertTrue(espanol.performClick());
        await(() -> text(player, "Hola") != null);
        controller.pause().stop().destroy();
    }
}
