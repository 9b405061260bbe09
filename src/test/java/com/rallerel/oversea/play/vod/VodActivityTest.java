package com.rallerel.oversea.play.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.play.vod.player.layer.PlayerLayer;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayer;
import com.rallerel.oversea.play.vod.views.SelectionView;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.data2.DownloadRecord;
import app.vod.VodPlayerState;
import com.rallerel.oversea.lansaza.kandan.LocalDataStore;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

/**
 * A video's page as the program opens it: route.Router's /mgtv/VodPlayerPageActivity with the
 * video's ids opens play.vod.VodActivity, which lays out its player and details and asks the
 * backend (served here) for that video's info. The served info's modules (the intro, the episodes
 * and the related videos, each asked at its own url) fill the details, whose videos play in the
 * page and whose collect button keeps the video; its share button opens the share panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class VodActivityTest {

    private static MockWebServer backend;
    private static final AtomicBoolean askedInfo = new AtomicBoolean();
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    /** The video's info (data alone, as PlayerInfoEntity.VideoInfo reads it): the intro, episode and related modules. */
    private static final String INFO = "{\"videoId\":\"123\",\"clipId\":\"45\",\"title\":\"Harbour lights 1\",\"pageCount\":1,\"config\":{\"share\":{}},"
            + "\"shareInfo\":{\"title\":\"Harbour lights 1\",\"url\":\"https://m.video.example/b/45/123.html?src=share\"},\"categoryList\":[{\"dataType\":15,\"displayType\":18},"
            + "{\"dataType\":1,\"displayType\":2,\"objectType\":1,\"isMore\":1,\"playOrder\":1,\"ltitle\":\"Episodes\",\"url\":\"https://tinker.glb.videohost.example/v10/video/episodes\"},"
            + "{\"dataType\":2,\"displayType\":1,\"objectType\":2,\"playOrder\":2,\"ltitle\":\"Related\",\"url\":\"https://tinker.glb.videohost.example/v10/video/related\"}]}";

    /** The backend is started before the app builds its HTTP client. */
    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/v10/video/info")
                        && "123".equals(request.getRequestUrl().queryParameter("videoId"))) {
                    askedInfo.set(true);
                }
                String path = request.getRequestUrl().encodedPath();
                asked.add(path + " " + request.getRequestUrl().query());
                switch (path) {
                    case "/v10/video/info":
                        return Backend.ok(INFO);
                    case "/v10/video/episodes":
                        return Backend.ok("{\"pageCount\":1,\"pageTotal\":1,\"list\":[{\"videoId\":\"123\",\"clipId\":\"45\",\"type\":1,\"videoIndex\":1,\"name\":\"Episode 1\"},"
                                + "{\"videoId\":\"124\",\"clipId\":\"45\",\"type\":1,\"videoIndex\":2,\"name\":\"Episode 2\"}]}");
                    case "/collect/preAdd":
                        return Backend.ok("{\"pid\":\"\",\"vid\":\"" + request.getRequestUrl().queryParameter("vid") + "\",\"type\":2,\"vType\":2}");
                    case "/v10/video/related":
                        return Backend.ok("[{\"videoId\":\"900\",\"clipId\":\"77\",\"plid\":\"\",\"name\":\"Night market\",\"desc\":\"A night in the city\"}]");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    /**
     * Lets the page's answers in flight come back and be handled (no timer runs) until it asks
     * nothing more for a second: one handled while the next test's environment is being set up
     * fails that test.
     */
    @After
    public void drain() throws InterruptedException {
        int count;
        do {
            count = asked.size();
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } while (count != asked.size());
    }

    @Test
    public void theVodRouteOpensTheVideoPageWhichAsksForTheVideoInfo() throws Exception {
        Router.init(RuntimeEnvironment.getApplication(), false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                .withString("VIDEO_ID", "123").withString("CLIP_ID", "45").build().navigateFrom(caller);
        // ARouter runs its interceptors off the main thread, then starts the page on it.
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(caller).getNextStartedActivity();
        }
        assertEquals(VodActivity.class.getName(), started.getComponent().getClassName());

        VodActivity page = Robolectric.buildActivity(VodActivity.class, started).setup().get();
        assertEquals("123", page.videoId);
        assertTrue(page.detailsFragment.isAdded());
        for (int i = 0; i < 100 && !askedInfo.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(askedInfo.get());
    }

    @Test
    public void theFullScreenButtonTurnsThePageToLandscapeAndBackTurnsItBack() {
        Router.init(RuntimeEnvironment.getApplication(), false);
        ActivityController<VodActivity> controller = Robolectric.buildActivity(VodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodActivity.class).putExtra("VIDEO_ID", "123")).setup();
        VodActivity page = controller.get();
        ControlLayer control = (ControlLayer) page.playerFragment.layerHelper.layers.get(ControlLayer.class.getName());
        ViewGroup player = ((PlayerLayer) page.playerFragment.layerHelper.layers.get(PlayerLayer.class.getName())).mContainer;

        // The control layer's full-screen button (portrait bar): the page asks for landscape.
        assertTrue(control.barrageButton.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertTrue(VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN"));
        // The device turns: the player fills the screen.
        shadowOf(page.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Configuration land = new Configuration(page.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);

        // Back in full screen turns the page to portrait and keeps it open.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertFalse(VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN"));
        assertFalse(page.isFinishing());
    }

    private static boolean authAsked(String videoId, String clipId) {
        return asked.stream().anyMatch(a -> a.startsWith("/v8/video/getSource ")
                && a.contains("&videoId=" + videoId + "&") && a.contains("&clipId=" + clipId + "&"));
    }

    /** The text view showing the text under root, or null. */
    static TextView shown(View root, String text) {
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

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    /**
     * Waits until the page asks no more play auth: the backend has none, and each retry asks the
     * video's info again, which closes the details' floats.
     */
    private static void settle() throws InterruptedException {
        long auths;
        do {
            auths = asked.stream().filter(a -> a.startsWith("/v8/video/getSource ")).count();
            for (int i = 0; i < 20; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        } while (auths != asked.stream().filter(a -> a.startsWith("/v8/video/getSource ")).count());
    }

    /** Clicks the view, or its nearest parent that listens for clicks. */
    static boolean tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view.performClick();
    }

    @Test
    public void theServedInfoFillsTheDetailsAndTheirVideosPlayInThePage() throws Exception {
        Router.init(RuntimeEnvironment.getApplication(), false);
        ActivityController<VodActivity> controller = Robolectric.buildActivity(VodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodActivity.class).putExtra("VIDEO_ID", "123").putExtra("CLIP_ID", "45")).setup();
        View details = controller.get().detailsFragment.getView();
        await(() -> shown(details, "Night market") != null);
        assertTrue(shown(details, "Harbour lights 1") != null);
        assertTrue(shown(details, "Episodes") != null);
        assertTrue(shown(details, "A night in the city") != null);
        settle();
        // The episodes' "more" lists them all in the first float.
        ((View) shown(details, "Episodes").getParent()).findViewById(R.id.more_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View more = details.findViewById(R.id.first_float_container);
        assertTrue(shown(more, "1") != null && shown(more, "2") != null);
        // The player's episode button (full screen) lists them in the episode picker.
        ControlLayer control = (ControlLayer) controller.get().playerFragment.layerHelper.layers.get(ControlLayer.class.getName());
        assertTrue(control.centerText.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelectionView.class, control.currentView == null ? null : control.currentView.getClass());
        assertTrue(shown(control.currentView, "Episode 1") != null && shown(control.currentView, "Episode 2") != null);
        // A tap on another episode plays it in the page: a new play auth with its ids; a related
        // video plays as the details play theirs.
        asked.clear();
        assertTrue(tap(shown(details, "2")));
        await(() -> authAsked("124", "45"));
        assertTrue(tap(shown(details, "Night market")));
        await(() -> authAsked("900", "77"));
    }

    @Test
    public void theDetailsCollectAndShareButtonsCollectAndShareTheVideo() throws Exception {
        Router.init(RuntimeEnvironment.getApplication(), false);
        ActivityController<VodActivity> controller = Robolectric.buildActivity(VodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodActivity.class).putExtra("VIDEO_ID", "123").putExtra("CLIP_ID", "45")).setup();
        View details = controller.get().detailsFragment.getView();
        // The button shows the video's collected state once the details are in: not collected.
        await(() -> details.findViewById(R.id.collect_img) != null);
        ImageView collect = details.findViewById(R.id.collect_img);
        await(() -> collect.getDrawable() != null);
        settle();
        assertEquals(R.drawable.collect_icon, shadowOf(collect.getDrawable()).getCreatedFromResId());
        // A user who is not signed in collects the video: the server's pre-add record is kept on
        // the device.
        asked.clear();
        assertTrue(collect.performClick());
        await(() -> asked.stream().anyMatch(a -> a.startsWith("/collect/preAdd ") && a.contains("vid=123")));
        DownloadRecord record = new DownloadRecord();
        record.progress = 2;
        record.title = "";
        record.filePath = "123";
        await(() -> LocalDataStore.getInstance(RuntimeEnvironment.getApplication()).hasVideoCollect(record));
        // The share button, shown as the info's config lets it, opens the share panel.
        ImageView share = details.findViewById(R.id.share_img);
        assertTrue(share.isShown() && share.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("share") != null);
    }

    @Test
    public void aNewIntentForAnotherVideoReloadsThePlayerAtItsOwnStartPosition() throws Exception {
        Router.init(RuntimeEnvironment.getApplication(), false);
        ActivityController<VodActivity> controller = Robolectric.buildActivity(VodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodActivity.class).putExtra("VIDEO_ID", "123").putExtra("CLIP_ID", "45")
                        .putExtra("START_POSITION", 0)).setup();
        PlayerLayer player = (PlayerLayer) controller.get().playerFragment.layerHelper.layers.get(PlayerLayer.class.getName());
        await(() -> authAsked("123", "45"));
        settle();
        // The page gets a new intent for episode 2 from 5 s: the player is reloaded with its ids
        // and its start position, which its play request takes as a seek from outside.
        asked.clear();
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), VodActivity.class).putExtra("VIDEO_ID", "124")
                .putExtra("CLIP_ID", "45").putExtra("START_POSITION", 5000));
        await(() -> authAsked("124", "45"));
        assertEquals("124", player.mPlayStartInfo.mVideoId);
        assertEquals(5000, controller.get().playerFragment.startPosition);
        assertTrue(player.mPlayStartInfo.isSeekFromOut);
    }

    @Test
    public void aVideoCollectedSignedOutShowsCollectedWhenOpenedAndUncollectsThere() throws Exception {
        Router.init(RuntimeEnvironment.getApplication(), false);
        // The device keeps the video's signed-out collection as the pre-add answer stores it: the
        // answer's pid (none) as title, its vid as file path, its vType 2 as progress.
        DownloadRecord record = new DownloadRecord();
        record.title = "";
        record.filePath = "123";
        record.status = 2;
        record.progress = 2;
        LocalDataStore.getInstance(RuntimeEnvironment.getApplication()).addVideoCollect(record);
        // The video's page, opened signed out, shows it collected.
        View details = Robolectric.buildActivity(VodActivity.class, new Intent(RuntimeEnvironment.getApplication(), VodActivity.class)
                .putExtra("VIDEO_ID", "123").putExtra("CLIP_ID", "45")).setup().get().detailsFragment.getView();
        await(() -> details.findViewById(R.id.collect_img) != null);
        ImageView collect = details.findViewById(R.id.collect_img);
        await(() -> collect.getDrawable() != null);
        settle();
        assertEquals(R.drawable.collect_hl_icon, shadowOf(collect.getDrawable()).getCreatedFromResId());
        // A tap uncollects it: the kept record is removed.
        assertTrue(collect.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.collect_icon, shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertFalse(LocalDataStore.getInstance(RuntimeEnvironment.getApplication()).hasVideoCollect(record));
    }
}
