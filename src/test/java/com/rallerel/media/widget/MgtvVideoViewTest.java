package com.rallerel.media.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rallerel.media.player.smooth.SmoothMediaSource;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The player view over its kernel: prepare, play on the clock, pause, seek within the source,
 * completion, a failing source, and a definition switch that keeps the position.
 */
@RunWith(RobolectricTestRunner.class)
public class MgtvVideoViewTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MgtvVideoView view;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        view = new MgtvVideoView(RuntimeEnvironment.getApplication());
        view.setOnPreparedListener(() -> events.add("prepared"));
        view.setOnCompletionListener((what, extra) -> events.add("completed"));
        view.setOnErrorListener((what, extra) -> {
            events.add("error");
            return true;
        });
    }

    /** A master playlist naming one 20-second variant (two segments) at the given height. */
    private String playlist(String name, int height) throws IOException {
        write(name + ".media.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n"
                + "#EXTINF:10.0,\ns0.ts\n#EXTINF:10.0,\ns1.ts\n#EXT-X-ENDLIST\n");
        File master = write(name, "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION="
                + (height * 16 / 9) + "x" + height + "\n" + name + ".media.m3u8\n");
        return "file://" + master.getAbsolutePath();
    }

    private File write(String name, String text) throws IOException {
        File file = tmp.newFile(name);
        try (FileWriter w = new FileWriter(file)) {
            w.write(text);
        }
        return file;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsPausesSeeksAndCompletes() throws Exception {
        view.setVideoPath(playlist("a.m3u8", 720));
        view.start();
        assertEquals(IVideoView.STATE_PREPARING, view.getCurrentStatus());
        await(() -> view.isPlaying());

        assertEquals(IVideoView.STATE_PLAYING, view.getCurrentStatus());
        assertEquals(20000, view.getDuration());
        assertEquals(720, view.getVideoHeight());
        play(3000);
        assertEquals(3000, view.getCurrentPosition());

        view.pause();
        play(2000);
        assertEquals(IVideoView.STATE_PAUSED, view.getCurrentStatus());
        assertEquals(3000, view.getCurrentPosition());

        view.seekTo(-500);
        assertEquals(0, view.getCurrentPosition());
        view.seekTo(19000);
        view.start();
        play(999);
        assertFalse(events.contains("completed"));
        play(2000);
        assertEquals(IVideoView.STATE_PLAYBACK_COMPLETED, view.getCurrentStatus());
        assertEquals(20000, view.getCurrentPosition());
        assertEquals(List.of("prepared", "completed"), events);
    }

    @Test
    public void seekBeyondTheEndStopsAtTheEndAndSeekBeforePrepareWaits() throws Exception {
        view.setStartPosMs(0);
        view.setVideoPath(playlist("b.m3u8", 480));
        view.seekTo(7000);
        assertEquals(0, view.getCurrentPosition());
        await(() -> view.isPrepared());
        assertEquals(7000, view.getCurrentPosition());
        view.seekTo(90000);
        assertEquals(20000, view.getCurrentPosition());
    }

    @Test
    public void aMissingSourceEndsInError() throws Exception {
        view.setVideoPath("file://" + new File(tmp.getRoot(), "none.m3u8").getAbsolutePath());
        view.start();
        await(() -> view.getCurrentStatus() == IVideoView.STATE_ERROR);
        assertEquals(List.of("error"), events);
        assertFalse(view.isPlaying());
    }

    @Test
    public void definitionSwitchKeepsPositionAndPlaying() throws Exception {
        List<String> switched = new ArrayList<>();
        view.setSmoothSwitchMode(1);
        view.setOnSwitchSmoothSourceListener(new IVideoView.OnSwitchSmoothSourceListener() {
            @Override
            public void onSwitchSmoothSourceError(SmoothMediaSource source, int what, int extra) {
                switched.add("error");
            }

            @Override
            public void onSwitchSmoothSourceFail(SmoothMediaSource source, int what, int extra) {
                switched.add("fail");
            }

            @Override
            public void onSwitchSmoothSourceInfo(SmoothMediaSource source, int what) {
            }

            @Override
            public void onSwitchSmoothSourceSuccess(SmoothMediaSource source) {
                switched.add("success " + source.getDef());
            }

            @Override
            public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource source) {
                return false;
            }
        });
        view.setVideoPath(playlist("sd.m3u8", 480));
        view.start();
        await(() -> view.isPlaying());
        play(4000);

        view.switchSmoothSource(new SmoothMediaSource(0, playlist("hd.m3u8", 1080), null).setDef("3"));
        await(() -> !switched.isEmpty());

        assertEquals(List.of("success 3"), switched);
        assertEquals(1080, view.getVideoHeight());
        assertTrue(view.isPlaying());
        assertEquals(4000, view.getCurrentPosition(), 50);
    }
}
