package com.rallerel.oversea.play.vod.player.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.core.AppContext;
import app.flags.IntQuad;
import app.util7.MmkvUtil;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The VOD page's barrage layer, driven by the page's messages and state: on a play auth it asks
 * the barrage server (Backend, on this machine) for its config, prepares the comment view and
 * reads the comments of the current position, and hands the plain ones of that second to the view.
 */
@RunWith(RobolectricTestRunner.class)
public class BarrageLayerTest {

    private static MockWebServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/getctlbarrage")) {
                    return new MockResponse().setBody("{\"status\":0,\"data\":{\"switcher\":true,\"render\":true,\"interval\":60}}");
                }
                if (path.equals("/cdn/opbarrage") && "v1".equals(request.getRequestUrl().queryParameter("vid"))) {
                    return new MockResponse().setBody("{\"status\":0,\"data\":{\"interval\":60,\"items\":["
                            + "{\"id\":1,\"time\":60000,\"content\":\"hello\",\"type\":0,\"uuid\":\"u1\"},"
                            + "{\"id\":2,\"time\":60000,\"content\":\"top\",\"type\":0,\"v2_position\":1,\"uuid\":\"u2\"},"
                            + "{\"id\":3,\"time\":60000,\"content\":\"emoji\",\"type\":4,\"uuid\":\"u3\"},"
                            + "{\"id\":4,\"time\":65000,\"content\":\"later\",\"type\":0,\"uuid\":\"u4\"}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        server.shutdown();
    }

    private static void runFor(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void commentsReadForThePositionReachTheCommentView() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication(), true);
        MmkvUtil.initAndMigrateDefault();
        VodPlayerState.initMoonbox();
        PlayStartInfo start = new PlayStartInfo();
        start.mAuthEntity = new PlayAuthEntity();
        start.mAuthEntity.videoId = "v1";
        start.mAuthEntity.plId = "p1";
        start.mAuthEntity.clipId = "c1";
        VodPlayerState.getMoonbox().put("KEY_PLAY_START_INFO", start);
        VodPlayerState.getMoonbox().put("KEY_IS_FULLSCREEN", true);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(800, 450));
        BarrageLayer layer = new BarrageLayer();
        layer.handleContext(activity.getSupportFragmentManager(), activity);
        layer.attach(container);
        layer.onScreenOrientationChange(2);
        layer.onChanged(BeaconBuilder.create(VodMessage.class, "ACTION_BASE_PLAY_AUTH_SUCCESS").build());
        // The player's progress ticks: the position the comments are read for.
        for (int i = 0; i < 100 && layer.danmakuView.getCurrentVisibleDanmakus().isEmpty(); i++) {
            IntQuad tick = new IntQuad();
            tick.valueOne = 60000;
            VodPlayerState.getMoonbox().put("KEY_PLAY_TICK", tick);
            runFor(50);
            layer.danmakuView.draw(new Canvas(Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888)));
        }

        Set<String> shown = new HashSet<>();
        for (BaseDanmaku d : layer.danmakuView.getCurrentVisibleDanmakus().getCollection()) {
            shown.add(((MgtvDanmakusEntity.ItemInfo) d.tag).content);
            assertEquals("v1", ((MgtvDanmakusEntity.ItemInfo) d.tag).videoId);
        }
        // The emoji comment is no plain comment, and the later one waits for its own second.
        assertEquals(new HashSet<>(java.util.Arrays.asList("hello", "top")), shown);
        assertTrue(layer.danmakuView.isPrepared());
    }
}
