package com.rallerel.oversea.play.velvivex.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBDefinitionView;
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.model2.VideoAuthRespData;
import app.model2.VideoSourcesItem;
import app.res.ResourceIds;
import app.route2.RouteConstants;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import route.Router;

/**
 * The definition change of the new VOD page: the page opens through the route on the backend on
 * this machine, whose auth answer lists 576P, 1080P and a 4K that needs pay (no URL for this user).
 * The definition panel that the control's definition button opens switches the player to 1080P (its
 * URL asked, its stream played); the paid 4K, chosen as the fold panel posts a choice, is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MGVideoPlayDefinitionTest {

    private static MockWebServer backend;
    private static MockWebServer media;
    private static final List<String> streams = new CopyOnWriteArrayList<>();
    private static final List<String> askedDefinitions = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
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
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/v1/video/source")) {
                    return Backend.ok("{\"info\":{\"video\":{\"videoId\":\"123\"}},\"streamQuality\":{\"defaultQualityForce\":\"2\"},"
                            + "\"videoSources\":[{\"definition\":\"2\",\"standardName\":\"576P\","
                            + "\"url\":\"https://stream.video-source.example/v1/video/url?def=2\"},"
                            + "{\"definition\":\"3\",\"standardName\":\"1080P\","
                            + "\"url\":\"https://stream.video-source.example/v1/video/url?def=3\"},"
                            + "{\"definition\":\"4\",\"standardName\":\"4K\",\"needPay\":1}]}");
                }
                if (path.equals("/v1/video/url")) {
                    String definition = request.getRequestUrl().queryParameter("def");
                    askedDefinitions.add(definition);
                    return Backend.ok("{\"status\":\"ok\",\"info\":\"" + media.url("/def" + definition + ".m3u8") + "\"}");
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

    @Before
    public void clear() {
        streams.clear();
        askedDefinitions.clear();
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

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens video 123 through the route, as MGVideoPlayActivityTest does, and waits for its 576P to play. */
    private static MGVideoPlayActivity openPlaying() throws Exception {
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
        MGVideoPlayActivity page = Robolectric.buildActivity(MGVideoPlayActivity.class, started).setup().get();
        await(() -> page.playerViewModel.getVideoPlayer() != null && !streams.isEmpty());
        VideoPlayerView player = page.playerViewModel.getVideoPlayer();
        giveSurface(player);
        await(player::isPlaying);
        assertEquals(List.of("/def2.m3u8"), streams);
        return page;
    }

    @Test
    public void theDefinitionPanelSwitchesThePlayerToTheChosenDefinition() throws Exception {
        MGVideoPlayActivity page = openPlaying();
        // The control's definition button posts this; the business float layer opens the panel.
        page.pageMessenger.post(BeaconBuilder.create(PlayerMessageKeys.class, "SHOW_DEFINITION_VIEW")
                .setLayerType("type_layer_float_business").build());
        shadowOf(Looper.getMainLooper()).idle();
        NBDefinitionView panel = find(page.getWindow().getDecorView(), NBDefinitionView.class);
        RecyclerView rows = find(panel, RecyclerView.class);
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 1200);
        View row1080 = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(ResourceIds.ViewIds.tvDefinition);
            if ("1080P".contentEquals(name.getText())) {
                row1080 = rows.getChildAt(i);
            }
        }
        row1080.performClick();

        await(() -> streams.contains("/def3.m3u8"));
        assertEquals(List.of("2", "3"), askedDefinitions);
        VideoPlayerView player = page.playerViewModel.getVideoPlayer();
        giveSurface(player);
        await(player::isPlaying);
    }

    @Test
    public void aDefinitionThatNeedsPayStaysRefused() throws Exception {
        MGVideoPlayActivity page = openPlaying();
        List<Object> urlRequests = new ArrayList<>();
        BeaconListener2<PlayerMessageKeys> listener = message -> {
            if ("MSG_START_URL_REQUEST".equals(message.getAction())) {
                urlRequests.add(message.getData());
            }
        };
        page.pageMessenger.observeForever(listener);
        VideoSourcesItem paid = ((VideoAuthRespData) page.playerViewModel.getValue2("AUTH_RESP_DATA")).getVideoSources().get(2);
        // As the fold panel posts a choice: it asks nothing of the pay itself.
        page.pageMessenger.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_CHANGE_DEFINITION")
                .setData(paid).setTargetType("type_layer_player").build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(urlRequests.isEmpty());
        assertEquals(List.of("2"), askedDefinitions);
        assertTrue(page.playerViewModel.getVideoPlayer().isPlaying());
        page.pageMessenger.removeObserver(listener);
    }
}
