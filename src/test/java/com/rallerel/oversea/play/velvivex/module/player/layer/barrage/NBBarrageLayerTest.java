package com.rallerel.oversea.play.velvivex.module.player.layer.barrage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.cyvenor.danmaku.render.engine.control.DanmakuController;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.mirevio.tellato.Backend;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;
import com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.danmaku.BarrageMessage;
import danmaku.DanmakuItem;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A comment typed in the new VOD page's barrage input dialog is sent and shown: the post message
 * opens the dialog over the page, its send button posts the text to the barrage server (served on
 * this machine by Backend), and the comment the server answers with goes to the comment engine at
 * once. The page's activity is not in the build yet, so the layer is bound in a plain page of the
 * app's RootActivity, as the layers controller binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class NBBarrageLayerTest {

    public static class Page extends RootActivity {
    }

    private static MockWebServer server;
    private static final List<RecordedRequest> posts = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        server = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getRequestUrl().encodedPath().equals("/wrbarrage")) {
                    return new MockResponse().setResponseCode(404);
                }
                posts.add(request);
                return new MockResponse().setBody("{\"status\":0,\"data\":{\"left_jifen\":3,\"style\":"
                        + "{\"id\":9,\"type\":0,\"time\":0,\"content\":\"hello there\",\"uid\":\"7\",\"uuid\":\"u7\"}}}");
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aTypedCommentIsSentToTheServerAndShown() throws Exception {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        FrameLayout container = new FrameLayout(page);
        page.setContentView(container);
        Fragment host = new Fragment();
        page.getSupportFragmentManager().beginTransaction().add(host, "player").commitNow();
        NBBarrageLayer layer = new NBBarrageLayer();
        layer.bind(null, container, host, host, host.getChildFragmentManager());

        BeaconDispatcher.get(page, PlayerMessageKeys.class).post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_POST_BARRAGE")
                .setTarget("type_layer_barrage").build());
        shadowOf(Looper.getMainLooper()).idle();
        NBBarrageInputDialog dialog = (NBBarrageInputDialog) page.getSupportFragmentManager()
                .findFragmentByTag(NBBarrageInputDialog.LEGACY_CLASS_NAME);
        assertNotNull(dialog);
        dialog.editText.setText("hello there");
        dialog.sendBtn.performClick();
        // The video is not playing, so the engine's clock stands: it is run just to take what is due.
        DanmakuController controller = layer.getDanmakuController();
        List<BarrageMessage> shown = null;
        for (int i = 0; i < 500 && (shown == null || shown.isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            controller.start();
            shown = controller.pollDue();
            controller.pause();
        }
        assertEquals(1, posts.size());
        String sent = posts.get(0).getRequestLine() + "&" + posts.get(0).getBody().readUtf8();
        assertTrue(sent, URLDecoder.decode(sent, "UTF-8").contains("content=hello there"));
        assertEquals(1, shown.size());
        assertEquals("hello there", ((DanmakuItem) shown.get(0)).itemInfo.content);
        layer.onDestroy();
    }
}
