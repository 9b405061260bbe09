package com.rallerel.oversea.play.vod.player.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog;
import com.rallerel.oversea.session.global.SessionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import res.R;

/**
 * The VOD page's barrage layer, driven by the page's messages and state: on a play auth it asks
 * the barrage server (Backend, on this machine) for its config, prepares the comment view and
 * reads the comments of the current position, and hands the plain ones of that second to the view.
 */
@RunWith(RobolectricTestRunner.class)
public class BarrageLayerTest {

    private static MockWebServer server;
    private static final List<String> written = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        server = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/getctlbarrage")) {
                    return Backend.ok("{\"switcher\":true,\"render\":true,\"interval\":60}");
                }
                if (path.equals("/cdn/opbarrage") && "v1".equals(request.getRequestUrl().queryParameter("vid"))) {
                    return Backend.ok("{\"interval\":60,\"items\":["
                            + "{\"id\":1,\"time\":60000,\"content\":\"hello\",\"type\":0,\"uuid\":\"u1\"},"
                            + "{\"id\":2,\"time\":60000,\"content\":\"top\",\"type\":0,\"v2_position\":1,\"uuid\":\"u2\"},"
                            + "{\"id\":3,\"time\":60000,\"content\":\"emoji\",\"type\":4,\"uuid\":\"u3\"},"
                            + "{\"id\":4,\"time\":65000,\"content\":\"later\",\"type\":0,\"uuid\":\"u4\"}]}");
                }
                if (path.equals("/wrbarrage")) {
                    written.add(request.getBody().readUtf8());
                    return Backend.ok("{\"left_jifen\":5,\"style\":{\"id\":77,\"type\":0,\"content\":\"Nice scene\",\"uid\":\"1001\",\"uname\":\"Ann\"}}");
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

    private FragmentActivity activity;

    /** The layer on a page in full screen, told of a play auth: it asks its config and readies its view. */
    private BarrageLayer openLayer() {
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

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(800, 450));
        BarrageLayer layer = new BarrageLayer();
        layer.handleContext(activity.getSupportFragmentManager(), activity);
        layer.attach(container);
        layer.onScreenOrientationChange(2);
        layer.onChanged(BeaconBuilder.create(VodMessage.class, "ACTION_BASE_PLAY_AUTH_SUCCESS").build());
        return layer;
    }

    @Test
    public void commentsReadForThePositionReachTheCommentViewAndATappedOneIsReported() throws Exception {
        BarrageLayer layer = openLayer();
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

        // A signed-in user taps a comment: its feedback dialog's report asks the page for the
        // report page of that comment.
        UserInfo user = new UserInfo();
        user.ticket = "T1";
        SessionManager.getInstance().updateUserInfo(user);
        List<String> reports = new CopyOnWriteArrayList<>();
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observeForever(message -> {
            if ("BARRAGE_REPORT_H5".equals(message.mAction)) {
                reports.add(message.mStringValue);
            }
        });
        BaseDanmaku tapped = layer.danmakuView.getCurrentVisibleDanmakus().first();
        assertTrue(layer.onDanmakuClickListener.onDanmakuClick(layer.danmakuView.getCurrentVisibleDanmakus()));
        shadowOf(Looper.getMainLooper()).idle();
        BarrageFeedbackDialog feedback = (BarrageFeedbackDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog");
        assertTrue(feedback.getView().findViewById(R.id.dialog_barrage_feedback_tv_report_button).performClick());
        runFor(50);
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).contains(String.valueOf(((MgtvDanmakusEntity.ItemInfo) tapped.tag).id)));
    }

    /** Whether a toast of the app (which shows its own view) showed the text. */
    private static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (text.contentEquals(((TextView) toast.getView().findViewById(R.id.tvToast)).getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theInputDialogSendsATypedCommentAndRefusesAnEmptyOne() throws Exception {
        BarrageLayer layer = openLayer();
        runFor(500);
        // The control layer's post button: the input dialog opens over the page.
        layer.onChanged(BeaconBuilder.create(VodMessage.class, "ACTION_POST_BARRAGE").build());
        shadowOf(Looper.getMainLooper()).idle();
        BarrageInputDialog dialog = (BarrageInputDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageInputDialog");
        // An empty comment is refused with a toast and never sent.
        assertTrue(dialog.sendButton.performClick());
        assertTrue(toasted(activity.getString(R.string.barrage_char_count_empty)));
        assertTrue(written.isEmpty());
        // A typed comment goes to the server with the video's ids, and the page shows it as sent.
        dialog.editText.setText("Nice scene");
        assertTrue(dialog.sendButton.performClick());
        for (int i = 0; i < 100 && !toasted(activity.getString(R.string.barrage_send_success)); i++) {
            runFor(50);
        }
        assertTrue(toasted(activity.getString(R.string.barrage_send_success)));
        assertEquals(1, written.size());
        assertTrue(written.get(0), written.get(0).contains("content=Nice%20scene") && written.get(0).contains("vid=v1"));
        boolean shown = false;
        for (int i = 0; i < 50 && !shown; i++) {
            runFor(50);
            layer.danmakuView.draw(new Canvas(Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888)));
            for (BaseDanmaku d : layer.danmakuView.getCurrentVisibleDanmakus().getCollection()) {
                shown |= d.tag instanceof MgtvDanmakusEntity.ItemInfo && "Nice scene".equals(((MgtvDanmakusEntity.ItemInfo) d.tag).content);
            }
        }
        assertTrue(shown);
    }

    @Test
    public void aRolePickedOnAnEarlierVideoIsNotSentWithTheNextVideosComment() throws Exception {
        BarrageApiConfigEntity.Data.Role role = new BarrageApiConfigEntity.Data.Role();
        role.id = 9;
        role.role_name = "Bo";
        RoleManager.getInstance().setClickedRole(role);
        written.clear();
        // The new video's play auth resets the role choice, so its comment goes as a plain one.
        BarrageLayer layer = openLayer();
        runFor(500);
        layer.onChanged(BeaconBuilder.create(VodMessage.class, "ACTION_POST_BARRAGE").build());
        shadowOf(Looper.getMainLooper()).idle();
        BarrageInputDialog dialog = (BarrageInputDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageInputDialog");
        dialog.editText.setText("Nice scene");
        assertTrue(dialog.sendButton.performClick());
        for (int i = 0; i < 100 && written.isEmpty(); i++) {
            runFor(50);
        }
        List<String> sent = new java.util.ArrayList<>(written);
        written.clear();
        RoleManager.getInstance().setClickedRole(null);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("type=0") && sent.get(0).contains("role_id=0"));
    }
}
