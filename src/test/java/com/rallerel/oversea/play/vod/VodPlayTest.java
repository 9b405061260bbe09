package com.rallerel.oversea.play.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.TvRenderer;
import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;
import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.vod.player.layer.PlayerLayer;
import com.rallerel.oversea.play.vod.player.layer.RemindLayer;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayer;
import com.rallerel.oversea.play.vod.views.HDRIntroduceView;
import com.rallerel.oversea.play.vod.views.HDRLoadingView;
import com.rallerel.oversea.play.vod.views.PlayIconAnimView;
import com.rallerel.oversea.play.vod.views.SubtitleView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.brightness.PlayerConstants;
import app.flags.IntQuad;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;
import vast.AdServer;

/**
 * The VOD page plays from its route: route.Router's /mgtv/VodPlayerPageActivity with a video's
 * ids opens play.vod.VodActivity, whose player layer asks the play auth (with those ids) and the
 * play URL of the backend on this machine and plays the served stream; the control layer's play
 * button pauses it, its seek and a definition picked from the auth's sources go through the
 * page's messages as the control layer sends them. The HDR source's first pick shows the HDR
 * intro, whose button switches at once under the HDR loading; a TV (a renderer on this machine)
 * chosen from the cast panel gets the video's cast source. A pause by the play button has the
 * ad layer ask the ad server (on this machine) for the pause ad that the front ad request's
 * schedule names, and show it. The play buttons follow the pause, and the controls brought up show
 * the time reached; in full screen a subtitle picked when none was chosen shows its lines.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VodPlayTest {

    private static MockWebServer backend;
    private static MockWebServer media;
    private static final List<String> authIds = new CopyOnWriteArrayList<>();
    private static final List<String> streams = new CopyOnWriteArrayList<>();

    /** The backend is started before the app builds its HTTP client. */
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
                streams.add(path);
                int height = path.equals("/def3.m3u8") ? 720 : 576;
                return new MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION="
                        + (height * 16 / 9) + "x" + height + "\n" + path.substring(1) + ".media.m3u8\n");
            }
        });
        media.start(InetAddress.getByName("localhost"), 0);
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/v8/video/getSource")) {
                    authIds.add(request.getRequestUrl().queryParameter("videoId") + "/"
                            + request.getRequestUrl().queryParameter("clipId"));
                    return Backend.ok("{\"videoId\":\"" + request.getRequestUrl().queryParameter("videoId")
                            + "\",\"clipId\":\"45\",\"videoName\":\"Episode 1\","
                            + "\"videoDomains\":[\"https://stream.video-source.example\"],\"videoSources\":["
                            + "{\"name\":\"576P\",\"definition\":2,\"url\":\"/v1/video/url?def=2\"},"
                            + "{\"name\":\"720P\",\"definition\":3,\"url\":\"/v1/video/url?def=3\"},"
                            + "{\"name\":\"HDR\",\"definition\":101,\"url\":\"/v1/video/url?def=101\"}],"
                            + "\"shadowSources\":[{\"definition\":2,\"url\":\"https://cast.video-source.example/v1/cast/url\"}]}");
                }
                if (path.equals("/v1/video/url")) {
                    return new MockResponse().setBody("{\"status\":\"ok\",\"info\":\""
                            + media.url("/def" + request.getRequestUrl().queryParameter("def") + ".m3u8") + "\"}");
                }
                if (path.equals("/video/title") && "126".equals(request.getRequestUrl().queryParameter("videoId"))) {
                    // Video 126 has no subtitle in the device's language (English).
                    return Backend.ok("{\"partId\":\"1\",\"title\":[{\"name\":\"Espanol\",\"language\":10,\"url\":\"/sub/es\"}]}");
                }
                if (path.equals("/video/title")) {
                    return Backend.ok("{\"partId\":\"1\",\"title\":[{\"name\":\"English\",\"language\":1,\"url\":\"/sub/en\"},"
                            + "{\"name\":\"Espanol\",\"language\":10,\"url\":\"/sub/es\"}]}");
                }
                if (path.startsWith("/sub/")) {
                    return new MockResponse().setBody("{\"status\":\"ok\",\"info\":\""
                            + media.url(path.substring(4) + ".srt") + "\"}");
                }
                if (path.equals("/v1/cast/url")) {
                    return new MockResponse().setBody("{\"status\":\"ok\",\"info\":\"" + media.url("/cast2.m3u8") + "\"}");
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

    private AdServer ads;
    private static ActivityController<VodActivity> opened;

    /** The user is past the privacy consent (the ad server has no ad), on Wi-Fi. */
    @Before
    public void setUp() throws Exception {
        authIds.clear();
        streams.clear();
        ads = new AdServer().start();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The page of a test is closed after it: its layers hear the page messages of the process. */
    @After
    public void tearDown() throws Exception {
        opened.pause().stop().destroy();
        ads.shutdown();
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

    /** Opens the page from its route and waits until the served stream plays. */
    private static VodActivity playFromTheRoute() throws Exception {
        return playFromTheRoute("123");
    }

    /** Opens the page of the video from its route and waits until the served stream plays. */
    private static VodActivity playFromTheRoute(String videoId) throws Exception {
        Router.init(RuntimeEnvironment.getApplication(), false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                .withString("VIDEO_ID", videoId).withString("CLIP_ID", "45").build().navigateFrom(caller);
        // ARouter runs its interceptors off the main thread, then starts the page on it.
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(caller).getNextStartedActivity();
        }
        opened = Robolectric.buildActivity(VodActivity.class, started).setup();
        VodActivity page = opened.get();
        MGVodPlayerView player = layer(page, PlayerLayer.class).mVodPlayerView;
        await(player::isPrepared);
        giveSurface(player);
        await(player::isPlaying);
        return page;
    }

    private static <T> T layer(VodActivity page, Class<T> type) {
        return type.cast(page.playerFragment.layerHelper.layers.get(type.getName()));
    }

    private static PlayAuthRouterEntity source(PlayerLayer layer, int definition) {
        PlayAuthRouterEntity found = null;
        for (PlayAuthRouterEntity source : layer.mPlayStartInfo.mAuthEntity.videoSources) {
            found = source.definition == definition ? source : found;
        }
        return found;
    }

    @Test
    public void theRoutedPagePlaysPausesSeeksAndSwitchesTheDefinition() throws Exception {
        VodActivity page = playFromTheRoute();
        PlayerLayer layer = layer(page, PlayerLayer.class);
        ControlLayer control = layer(page, ControlLayer.class);
        MGVodPlayerView player = layer.mVodPlayerView;
        assertEquals("123/45", authIds.get(0));
        // No definition chosen yet: the player starts on 576P.
        assertEquals(List.of("/def2.m3u8"), streams);
        assertEquals(20000, player.getDuration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        // The control layer's play button pauses the playing video.
        assertTrue(control.bufferIconAnim.performClick());
        await(() -> !player.isPlaying());
        int paused = player.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(paused, player.getCurrentPosition());

        // A seek as the control layer sends it, then the play click it adds when paused.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder
                .create(VodMessage.class, "ACTION_SEEK_TO").putInt(12000).putString("type_layer_player").build());
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder
                .create(VodMessage.class, "ACTION_CLICK_PLAY").build());
        await(player::isPlaying);
        assertTrue(player.getCurrentPosition() >= 12000);

        // The definition button lists the auth's sources; the user picks 720P: the player turns
        // to that source where it plays (the smooth switch asks its URL while the video plays on).
        assertTrue(control.definitionText.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VodActivityTest.shown(control.currentView, "HDR") != null);
        assertTrue(VodActivityTest.tap(VodActivityTest.shown(control.currentView, "720P")));
        await(() -> layer.mPlayStartInfo.mCurrentRouterInfo.definition == 3);
        assertEquals(List.of("/def2.m3u8", "/def3.m3u8"), streams);
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 12000);
        assertFalse(page.isFinishing());
    }

    @Test
    public void theHdrSourcePickedShowsTheHdrLoadingWhileThePlayerTurnsToIt() throws Exception {
        VodActivity page = playFromTheRoute();
        PlayerLayer layer = layer(page, PlayerLayer.class);
        MGVodPlayerView player = layer.mVodPlayerView;

        // HDR is the auth's source of definition 101: its first pick in the definition panel shows
        // the HDR intro (recorded as seen), whose button takes the immediate switch (type 2) while
        // the remind layer shows its HDR loading over the player.
        ControlLayer control = layer(page, ControlLayer.class);
        ControlLayer.handleAuthRouter(control, source(layer, 101), false);
        assertTrue(PlayerConstants.isHdrIntroduceShown());
        assertTrue(((HDRIntroduceView) control.currentView).actionButton.performClick());
        await(() -> streams.contains("/def101.m3u8") && player.isPrepared());
        assertEquals(2, layer.mPlayStartInfo.mSwitchType);
        assertTrue(layer(page, RemindLayer.class).currentView instanceof HDRLoadingView);
        giveSurface(player);
        await(player::isPlaying);
        assertEquals(101, layer.mPlayStartInfo.mCurrentRouterInfo.definition);
    }

    @Test
    public void thePauseByThePlayButtonShowsThePauseAd() throws Exception {
        // The front ad request's answer has no front ad; its schedule names a pause slot.
        ads.answer("/app/player", "<VAST version=\"3.0\">\n<Schedule>\n<Entries>\n"
                + "<Ad type=\"pause\" t=\"0\" id=\"9\" req=\"1\"/>\n</Entries>\n</Schedule>\n</VAST>");
        VodActivity page = playFromTheRoute();
        ads.answer("/app/player", "<VAST version=\"3.0\">\n<Ad id=\"301\" type=\"pause\">\n<InLine>\n<Impression><![CDATA["
                + ads.url("/track/imp-pause") + "]]></Impression>\n<Creatives>\n<Creative>\n<NonLinearAds>\n"
                + "<NonLinear width=\"640\" height=\"360\">\n<StaticResource creativeType=\"image/png\"><![CDATA["
                + ads.url("/img/pause.png") + "]]></StaticResource>\n</NonLinear>\n</NonLinearAds>\n</Creative>\n"
                + "</Creatives>\n</InLine>\n</Ad>\n</VAST>");

        // The control layer's play button pauses the video: the player layer's notice of a pause
        // by the user has the ad layer ask for the pause ad, whose image is shown and counted.
        ControlLayer control = layer(page, ControlLayer.class);
        // The button takes no click within 500 ms of the host clock's start (its debounce).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(control.bufferIconAnim.performClick());
        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").contains("/track/imp-pause")));
        assertEquals(List.of("/app/player", "/app/player"), ads.paths("/app/player"));
        assertEquals(List.of("/img/pause.png"), ads.paths("/img/"));
    }

    @Test
    public void theVideoGoesToATvChosenFromTheCastPanel() throws Exception {
        TvRenderer tv = new TvRenderer("Living room TV");
        // The host creates no bound service: the app's UPnP service is handed to ClingManager's bindService.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class),
                Robolectric.setupService(ClingUpnpService.class).onBind(new Intent()));
        try {
            VodActivity page = playFromTheRoute();
            MGVodPlayerView player = layer(page, PlayerLayer.class).mVodPlayerView;
            // The control layer's cast button opens the device list; the TV answers the search.
            assertTrue(layer(page, ControlLayer.class).backIcon.performClick());
            await(() -> ClingDeviceManager.getInstance().getDevices().size() == 1);
            ClingDeviceManager.getInstance().setSelectedDevice(ClingDeviceManager.getInstance().getDevices().get(0));
            // The player starts again where it was and hands the video over on its first frame.
            await(player::isPrepared);
            giveSurface(player);
            await(() -> tv.transport.uri != null);
            assertEquals(media.url("/cast2.m3u8").toString(), tv.transport.uri);
            assertTrue(DLNAManager.getInstance().isDLNAing());
        } finally {
            DLNAManager.getInstance().destroy();
            tv.shutdown();
        }
    }

    @Test
    public void theSubtitlePickerListsTheServedSubtitlesAndAPickShowsItsLines() throws Exception {
        VodActivity page = playFromTheRoute();
        // The video's subtitles are asked as it plays; the caption button opens the details'
        // picker with their names.
        await(() -> VodPlayerState.getMoonbox().get("KEY_SUBTITLE_LIST") != null);
        assertTrue(page.findViewById(R.id.expand_caption).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        View picker = page.detailsFragment.getView().findViewById(R.id.second_float_container);
        assertTrue(VodActivityTest.shown(picker, "English") != null);
        // A pick fetches the file through the auth's video domain and shows its lines over the video.
        assertTrue(VodActivityTest.tap(VodActivityTest.shown(picker, "Espanol")));
        MGVodPlayerView player = layer(page, PlayerLayer.class).mVodPlayerView;
        await(() -> VodActivityTest.shown(player, "Hola") != null);
    }

    @Test
    public void aSubtitlePickedInFullScreenWhenNoneWasChosenShowsItsLines() throws Exception {
        // The video has no subtitle in the device's language: none is chosen as it plays.
        VodActivity page = playFromTheRoute("126");
        await(() -> VodPlayerState.getMoonbox().get("KEY_SUBTITLE_LIST") != null);
        assertNull(VodPlayerState.getMoonbox().get("KEY_CUR_SUBTITLE"));
        // In full screen the caption button opens the control layer's subtitle panel.
        ControlLayer control = layer(page, ControlLayer.class);
        assertTrue(control.barrageButton.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(control.containerView.findViewById(R.id.expand_caption).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(control.currentView instanceof SubtitleView);
        // A tap on a subtitle picks it and shows its lines over the video.
        assertTrue(VodActivityTest.shown(control.currentView, "Espanol").performClick());
        MGVodPlayerView player = layer(page, PlayerLayer.class).mVodPlayerView;
        await(() -> VodActivityTest.shown(player, "Hola") != null);
        assertEquals(10, ((PlayerSubtitleEntity.TitleBean) VodPlayerState.getMoonbox().get("KEY_CUR_SUBTITLE")).language);
        assertFalse(page.isFinishing());
    }

    @Test
    public void thePlayButtonsFollowThePauseAndTheControlsShowTheTimeReached() throws Exception {
        VodActivity page = playFromTheRoute();
        ControlLayer control = layer(page, ControlLayer.class);
        MGVodPlayerView player = layer(page, PlayerLayer.class).mVodPlayerView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Playing: the portrait and landscape play buttons show the pause icon.
        for (PlayIconAnimView button : List.of(control.bufferIconAnim, control.bottomPlayButton)) {
            assertEquals(1f, button.pauseIcon.getAlpha(), 0f);
            assertEquals(0f, button.playIcon.getAlpha(), 0f);
        }
        // The play button pauses the video: both show the play icon.
        assertTrue(control.bufferIconAnim.performClick());
        await(() -> !player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        for (PlayIconAnimView button : List.of(control.bufferIconAnim, control.bottomPlayButton)) {
            assertEquals(0f, button.pauseIcon.getAlpha(), 0f);
            assertEquals(1f, button.playIcon.getAlpha(), 0f);
        }
        // Closing the definition panel brings the controls up: the time text shows the position
        // the player reached (its last tick) and the duration.
        assertTrue(control.definitionText.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(control.currentView.findViewById(R.id.cancel).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        int reached = ((IntQuad) VodPlayerState.getMoonbox().get("KEY_PLAY_TICK")).valueOne;
        assertTrue(reached >= 2000);
        assertTrue(control.positionDurationText.isShown());
        assertEquals(page.getString(R.string.player_portrait_position_and_duration, PlayerUtil.stringForTime2(reached), "00:20"),
                control.positionDurationText.getText().toString());
    }
}
