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
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.widget.CommonViewHolder;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBEpisodeTemplate;
import com.rallerel.oversea.play.velvivex.module.secondpage.NBEpisodeFloatFragment;
import com.rallerel.oversea.play.velvivex.module.secondpage.NBSingleListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.route2.RouteConstants;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import playinfo.adapter.EpisodeTextAdapter;
import res.R;
import route.Router;

/**
 * The new VOD page's episodes, as the program opens the page (route.Router's
 * /play/MGVideoPlayActivity with video 123, on a backend and a media server on this machine): a
 * click on an episode in the info tab plays that episode, and so does a tap in the episode float
 * that the episode module's "more" opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MGVideoPlayEpisodeTest {

    private static MockWebServer backend;
    private static MockWebServer media;
    private static final List<String> streams = new CopyOnWriteArrayList<>();

    /**
     * The info of video 123: an episode module (its id a number, as the auth request reads it) of two
     * episodes, the first of its two pages (the next one asked at its url).
     */
    private static final String INFO = "{\"info\":{\"video\":{\"videoId\":\"123\"}},\"template\":{\"isRefresh\":1,"
            + "\"modules\":[{\"dataType\":201,\"moduleId\":\"2001\",\"displayType\":3,\"loaded\":1,\"title\":\"Episodes\","
            + "\"url\":\"https://vod.video.example/v1/vod/module\","
            + "\"media\":{\"page\":{\"pageNum\":1,\"pageTotal\":2,\"minPage\":1,\"maxPage\":1},\"list\":[{\"videoId\":\"123\",\"clipId\":\"45\",\"detailTitle\":{\"prefix\":\"E1\",\"title\":\"Harbour lights\"}},"
            + "{\"videoId\":\"124\",\"clipId\":\"45\",\"detailTitle\":{\"prefix\":\"E2\",\"title\":\"Harbour lights\"}}]}}]}}";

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
                String videoId = request.getRequestUrl().queryParameter("videoId");
                if (path.equals("/v1/video/source") && ("123".equals(videoId) || "124".equals(videoId))) {
                    // Video 123 is served at definition 2, video 124 at definition 3.
                    String def = "123".equals(videoId) ? "2" : "3";
                    return Backend.ok("{\"info\":{\"video\":{\"videoId\":\"" + videoId + "\"}},\"streamQuality\":{\"defaultQualityForce\":\"" + def + "\"},"
                            + "\"videoSources\":[{\"definition\":\"" + def + "\",\"standardName\":\"576P\","
                            + "\"url\":\"https://stream.video-source.example/v1/video/url?def=" + def + "\"}]}");
                }
                if (path.equals("/v1/video/url")) {
                    return Backend.ok("{\"status\":\"ok\",\"info\":\""
                            + media.url("/def" + request.getRequestUrl().queryParameter("def") + ".m3u8") + "\"}");
                }
                if (path.equals("/v1/vod/info") && "123".equals(videoId)) {
                    return Backend.ok(INFO);
                }
                if (path.equals("/v1/vod/module")) {
                    // The episode module's second page: episodes 3 and 4.
                    return Backend.ok("{\"page\":{\"pageNum\":2,\"pageTotal\":2},\"list\":["
                            + "{\"videoId\":\"125\",\"clipId\":\"45\",\"detailTitle\":{\"prefix\":\"E3\",\"title\":\"Harbour lights\"}},"
                            + "{\"videoId\":\"126\",\"clipId\":\"45\",\"detailTitle\":{\"prefix\":\"E4\",\"title\":\"Harbour lights\"}}]}");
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

    /** Opens the page through the route with video 123, waits until it plays, and returns its episode module's render. */
    private static NBEpisodeTemplate openPlayingPage(ActivityController<MGVideoPlayActivity>[] opened) throws Exception {
        streams.clear();
        Router.init(RuntimeEnvironment.getApplication(), false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.RouterBuilder().withPath(RouteConstants.VodRoutePaths.MG_VIDEO_PLAY_PATH)
                .withString("VIDEO_ID", "123").withString("CLIP_ID", "45").build().navigateFrom(caller);
        // ARouter runs its interceptors off the main thread, then starts the page on it.
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(caller).getNextStartedActivity();
        }
        opened[0] = Robolectric.buildActivity(MGVideoPlayActivity.class, started).setup();
        MGVideoPlayActivity page = opened[0].get();
        await(() -> page.playerViewModel.getVideoPlayer() != null && !streams.isEmpty());
        giveSurface(page.playerViewModel.getVideoPlayer());
        await(page.playerViewModel.getVideoPlayer()::isPlaying);
        assertEquals(List.of("/def2.m3u8"), streams);
        await(() -> page.infoFragment.adapter.getCacheTemplateMap().get("2001") != null);
        // A row takes a click once half a second has passed since the device's start (its click throttle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (NBEpisodeTemplate) page.infoFragment.adapter.getCacheTemplateMap().get("2001");
    }

    /** The page asks the auth and the URL of video 124 (served at definition 3) and the player plays that stream. */
    private static void assertPlaysTheSecondEpisode(MGVideoPlayActivity page) throws Exception {
        await(() -> streams.contains("/def3.m3u8"));
        giveSurface(page.playerViewModel.getVideoPlayer());
        await(page.playerViewModel.getVideoPlayer()::isPlaying);
    }

    @Test
    public void aClickOnTheSecondEpisodePlaysIt() throws Exception {
        @SuppressWarnings("unchecked")
        ActivityController<MGVideoPlayActivity>[] opened = new ActivityController[1];
        EpisodeTextAdapter rows = (EpisodeTextAdapter) openPlayingPage(opened).getAdapter();
        MGVideoPlayActivity page = opened[0].get();
        // The row of episode 124, bound as the info tab's list binds it, is clicked.
        CommonViewHolder row = rows.createViewHolder(new FrameLayout(page), rows.getItemViewType(1));
        rows.bindViewHolder(row, 1);
        row.itemView.performClick();
        assertPlaysTheSecondEpisode(page);
        opened[0].pause().stop().destroy();
    }

    @Test
    public void theEpisodeModulesMoreOpensTheEpisodeFloatWhereATapPlaysTheEpisode() throws Exception {
        @SuppressWarnings("unchecked")
        ActivityController<MGVideoPlayActivity>[] opened = new ActivityController[1];
        NBEpisodeTemplate episodes = openPlayingPage(opened);
        MGVideoPlayActivity page = opened[0].get();
        // The module's "more" opens the episode float in the page's float container.
        episodes.getHolder().findView(R.id.right_title_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NBEpisodeFloatFragment episodeFloat =
                (NBEpisodeFloatFragment) page.getSupportFragmentManager().findFragmentById(R.id.float_fragment_fl);
        app.velvivex.list.EpisodeTextAdapter rows =
                (app.velvivex.list.EpisodeTextAdapter) episodeFloat.binding.episodeRecycler.getAdapter();
        assertEquals(2, rows.getItemCount());
        CommonViewHolder row = rows.createViewHolder(new FrameLayout(page), rows.getItemViewType(1));
        rows.bindViewHolder(row, 1);
        row.itemView.performClick();
        assertPlaysTheSecondEpisode(page);
        opened[0].pause().stop().destroy();
    }

    @Test
    public void theSingleListFloatsNextPageIsInsertedAfterTheShownEpisodes() throws Exception {
        @SuppressWarnings("unchecked")
        ActivityController<MGVideoPlayActivity>[] opened = new ActivityController[1];
        openPlayingPage(opened);
        MGVideoPlayActivity page = opened[0].get();
        // The page's float helper opens the episode module as a single list in the float container.
        page.floatFragmentHelper.showSingleListFragment(page.infoViewModel.getPlayInfoData().getTemplate().getModules().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        NBSingleListFragment list =
                (NBSingleListFragment) page.getSupportFragmentManager().findFragmentById(R.id.float_fragment_fl);
        RecyclerView.Adapter<?> rows = list.binding.nbContentRv.getAdapter();
        List<String> inserted = new CopyOnWriteArrayList<>();
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });

        // The list reaches its bottom: the page asks the module's next page, whose two episodes
        // are told to follow the two shown.
        list.binding.nbContentRv.loadMoreListener.onLoadMore();
        await(() -> !inserted.isEmpty());
        assertEquals(List.of("2+2"), inserted);
        assertEquals(4, rows.getItemCount());
        opened[0].pause().stop().destroy();
    }
}
