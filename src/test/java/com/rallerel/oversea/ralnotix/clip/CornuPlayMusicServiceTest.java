package com.rallerel.oversea.ralnotix.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.AudioControlView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import scheme.dispatch.SchemeOpener;
import videoclip.MoonboxHolder;

/**
 * The music clips' background player: the music clip page (scheme shortplaysec, layer type 2)
 * starts CornuPlayMusicService, which posts the playing music's notification and plays the
 * served stream of the music's source, and the notification's "next" control reaches the
 * service, which plays the layer's next music's stream, going on into the list's next page. The
 * page shows the audio control of its served audio items. Music paused from the notification
 * stays paused through a passing loss of the audio focus.
 */
@RunWith(RobolectricTestRunner.class)
public class CornuPlayMusicServiceTest {

    private static MockWebServer backend;
    private static MockWebServer media;
    private static final List<String> streams = new CopyOnWriteArrayList<>();
    private static final List<Integer> listPages = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        media = new MockWebServer();
        media.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                streams.add(request.getRequestUrl().encodedPath());
                return new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n"
                        + "#EXTINF:10.0,\ns0.ts\n#EXTINF:10.0,\ns1.ts\n#EXT-X-ENDLIST\n");
            }
        });
        media.start(InetAddress.getByName("localhost"), 0);
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                if (request.getRequestUrl().encodedPath().equals("/feed/layer/list")
                        && (body.contains("layerId=M1") || "M1".equals(request.getRequestUrl().queryParameter("layerId")))) {
                    if (body.contains("pageNum=2") || "2".equals(request.getRequestUrl().queryParameter("pageNum"))) {
                        listPages.add(2);
                        return Backend.ok("{\"items\":["
                                + "{\"itemType\":101,\"displayType\":5,\"uniqueKey\":\"k3\",\"musicItem\":{\"musicId\":\"A3\",\"musicName\":\"Third song\",\"singers\":\"Singer three\"}}"
                                + "],\"pageNum\":2,\"hasMore\":false}");
                    }
                    listPages.add(1);
                    return Backend.ok("{\"items\":["
                            + "{\"itemType\":101,\"displayType\":5,\"uniqueKey\":\"k1\",\"musicItem\":{\"musicId\":\"A1\",\"musicName\":\"First song\",\"singers\":\"Singer one\"}},"
                            + "{\"itemType\":101,\"displayType\":5,\"uniqueKey\":\"k2\",\"musicItem\":{\"musicId\":\"A2\",\"musicName\":\"Second song\",\"singers\":\"Singer two\"}}"
                            + "],\"pageNum\":1,\"hasMore\":true}");
                }
                String id = request.getRequestUrl().queryParameter("musicId");
                if (request.getRequestUrl().encodedPath().equals("/v1/music/getSource")) {
                    return Backend.ok("{\"musicId\":\"" + id + "\",\"musicDomains\":[\"https://music.video-source.example\"],"
                            + "\"musicSources\":[{\"definition\":\"1\",\"url\":\"/v1/music/url?musicId=" + id + "\"}]}");
                }
                if (request.getRequestUrl().encodedPath().equals("/v1/music/url")) {
                    return Backend.ok("{\"info\":\"" + media.url("/" + id + ".m3u8") + "\"}");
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

    @Test
    public void theMusicPageStartsTheServiceWhoseNotificationControlsThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeOpener.openInternalUrl(host, "omgotv://shortplaysec?layerType=2&layerId=M1&locationId=A1");
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoClipActivity.class.getName(), open.getComponent().getClassName());

        ShadowChoreographer.setPaused(true);
        Activity page = Robolectric.buildActivity(VideoClipActivity.class, open).setup().get();
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("the music page starts its background player", start);
        assertEquals(CornuPlayMusicService.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra("cornu_music_start_flag", false));
        // The host runs no services: the service is created with the page's intent.
        Robolectric.buildService(CornuPlayMusicService.class, start).create().startCommand(0, 1);
        assertTrue(CornuPlayMusicService.serviceRunning);

        idleUntil(() -> MoonboxHolder.getMoonbox().get("current_selected_data") != null);
        RalnotixFeedItem.FeedItem playing = (RalnotixFeedItem.FeedItem) MoonboxHolder.getMoonbox().get("current_selected_data");
        assertEquals("First song", playing.getMusicItem().musicName);
        idleUntil(() -> "First song".equals(notificationTitle(app)));
        // The player plays the stream the source's play address answers with.
        CornPlayMusicManager music = CornPlayMusicManager.getInstance();
        idleUntil(() -> streams.contains("/A1.m3u8") && music.playerView.isPlaying());
        // The served audio items (display type 5) show the audio control's seek bar on their page.
        AudioControlView control = page.findViewById(R.id.control_view);
        assertTrue(control.seekBar.isShown());

        // The notification's "next" control goes to the service, which plays the next music.
        View next = notificationView(app).findViewById(R.id.ivAudioNotificationNext);
        next.performClick();
        idleUntil(() -> "Second song".equals(notificationTitle(app)));
        playing = (RalnotixFeedItem.FeedItem) MoonboxHolder.getMoonbox().get("current_selected_data");
        assertEquals("Second song", playing.getMusicItem().musicName);
        idleUntil(() -> streams.contains("/A2.m3u8") && music.playerView.isPlaying());

        // The first page has more: the list's next page is fetched while playing it, so "next"
        // on its last music goes on to the next page's first music.
        notificationView(app).findViewById(R.id.ivAudioNotificationNext).performClick();
        idleUntil(() -> "Third song".equals(notificationTitle(app)));
        assertEquals(Arrays.asList(1, 2), listPages);
        idleUntil(() -> streams.contains("/A3.m3u8") && music.playerView.isPlaying());

        // Paused by the user from the notification, the music stays paused when another app
        // takes the audio focus for a while and gives it back.
        notificationView(app).findViewById(R.id.ivAudioNotificationPlay).performClick();
        idleUntil(() -> !music.playerView.isPlaying());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse("the music the user paused stays paused", music.playerView.isPlaying());
        assertEquals(3, ((FeedItemHolder) MoonboxHolder.getMoonbox().get("current_selected_play_status")).position);
    }

    private static Notification lastNotification(Context context) {
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return posted.isEmpty() ? null : posted.get(posted.size() - 1);
    }

    /** The notification's views as the system shows them: inflated without the app's skin views. */
    private static View notificationView(Context context) throws Exception {
        Notification last = lastNotification(context);
        assertNotNull("the service posts its notification", last);
        Context system = context.createPackageContext(context.getPackageName(), 0);
        return last.contentView.apply(system, new FrameLayout(system));
    }

    private static String notificationTitle(Context context) {
        Notification last = lastNotification(context);
        return last == null ? null : last.extras.getString(Notification.EXTRA_TITLE);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
