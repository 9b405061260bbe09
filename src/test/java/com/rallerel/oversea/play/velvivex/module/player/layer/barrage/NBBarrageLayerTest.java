package com.rallerel.oversea.play.velvivex.module.player.layer.barrage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.http.trace.HttpClient;
import com.cyvenor.danmaku.render.engine.control.DanmakuController;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.mirevio.tellato.Backend;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;
import com.rallerel.oversea.barrage.datasrc.MgtvDanmakuLoader;
import com.rallerel.oversea.login.main.ImgoLoginActivity;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog;
import com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog;
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.NBMaskDanmakuView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.danmaku.BarrageMessage;
import danmaku.DanmakuItem;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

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
                if (request.getRequestUrl().encodedPath().equals("/cdn/opbarrage")) {
                    return new MockResponse().setBody("{\"status\":0,\"data\":{\"interval\":60,\"items\":["
                            + "{\"id\":1,\"time\":60000,\"content\":\"served hello\",\"type\":0,\"uuid\":\"u1\"}]}}");
                }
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

    /** The layer bound in a plain page, as the layers controller binds it. */
    private static NBBarrageLayer hostLayer(Page page) {
        FrameLayout container = new FrameLayout(page);
        page.setContentView(container);
        Fragment host = new Fragment();
        page.getSupportFragmentManager().beginTransaction().add(host, "player").commitNow();
        NBBarrageLayer layer = new NBBarrageLayer();
        layer.bind(null, container, host, host, host.getChildFragmentManager());
        return layer;
    }

    @Test
    public void aTypedCommentIsSentToTheServerAndShown() throws Exception {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        NBBarrageLayer layer = hostLayer(page);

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

    /**
     * Reads the comments the barrage server serves for the play position (60 s) and draws the
     * comment view until one is drawn; gives the texts drawn and where its item was drawn.
     */
    private static float[] drawServedComment(Page page, NBBarrageLayer layer, List<String> drawn) throws Exception {
        NBMaskDanmakuView view = layer.getDataBinding().danmakuView;
        view.layout(0, 0, 800, 450);
        MgtvDanmakuLoader loader = layer.getDanmakuLoader();
        loader.init(new HttpClient(page), "v1", "p1", "c1");
        loader.setPosition(60000);
        layer.setVideoPosition(60000);
        layer.readBarrageOf();
        List<float[]> moves = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888)) {
            @Override
            public void translate(float dx, float dy) {
                moves.add(new float[]{dx, dy});
                super.translate(dx, dy);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        for (int i = 0; i < 500 && drawn.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            moves.clear();
            view.draw(canvas);
        }
        // The item moves the canvas to its place first.
        return moves.get(0);
    }

    /**
     * A comment the barrage server serves for the play position is drawn on the comment view by the
     * draw item its style's factory makes (the normal comment's item draws its text view).
     */
    @Test
    public void aServedCommentIsDrawnByItsStylesItem() throws Exception {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        NBBarrageLayer layer = hostLayer(page);
        List<String> drawn = new ArrayList<>();
        drawServedComment(page, layer, drawn);
        assertEquals("served hello", drawn.get(0));
        layer.onDestroy();
    }

    /**
     * A tap on a drawn comment opens its feedback dialog; its report button closes the dialog and,
     * the user being a guest, opens the login page first.
     */
    @Test
    public void aTappedCommentOpensItsFeedbackDialog() throws Exception {
        Router.init(RuntimeEnvironment.getApplication(), false);
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        NBBarrageLayer layer = hostLayer(page);
        float[] at = drawServedComment(page, layer, new ArrayList<>());
        NBMaskDanmakuView view = layer.getDataBinding().danmakuView;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        BarrageFeedbackDialog dialog = (BarrageFeedbackDialog) page.getSupportFragmentManager()
                .findFragmentByTag(BarrageFeedbackDialog.TAG);
        assertNotNull(dialog);
        assertEquals("served hello", dialog.getItemInfo().content);

        dialog.requireView().findViewById(R.id.dialog_barrage_feedback_tv_report_button).performClick();
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNull(page.getSupportFragmentManager().findFragmentByTag(BarrageFeedbackDialog.TAG));
        assertEquals(ImgoLoginActivity.class.getName(), started.getComponent().getClassName());
        layer.onDestroy();
    }
}
