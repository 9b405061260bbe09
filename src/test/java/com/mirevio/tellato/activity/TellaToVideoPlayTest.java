package com.mirevio.tellato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mirevio.tellato.DramaServer;
import com.mirevio.tellato.fragment.TellaToVideoFeedFragment;
import com.mirevio.tellato.player.core.FeedPlayerManager;
import com.mirevio.tellato.player.core.MgSuperPlayerView;
import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.starter.R;
import com.rallerel.oversea.starter.ui.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;


/**
 * The player engine job from the start: a short-drama deeplink given to the splash is kept
 * through the consent, the main page's deeplink handler opens the play page, the page asks the
 * backend (served here over TLS on this machine) for the drama, the play auth and the play URL,
 * and the engine plays the stream; the test pauses, seeks, switches the definition and turns the
 * page to landscape.
 */
@RunWith(RobolectricTestRunner.class)
public class TellaToVideoPlayTest {

    private static DramaServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = new DramaServer().start();
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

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

    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void deeplinkOpensThePlayPageWhosePlayerPlaysPausesSeeksSwitchesAndTurns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_VIEW,
                Uri.parse("omgotv://open?targetPage=shortdramaplay&extra=123@456"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        play(3000);
        assertTrue(splash.findViewById(R.id.tvRightBtn).performClick());
        play(10000);
        Intent activate = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TellaToVideoActivity.class.getName(), open.getComponent().getClassName());

        TellaToVideoActivity page = Robolectric.buildActivity(TellaToVideoActivity.class, open).setup().get();
        TellaToVideoFeedFragment feed = (TellaToVideoFeedFragment) page.getSupportFragmentManager().getFragments().get(0);
        await(() -> feed.getPlayerManager() != null && feed.getPlayerManager().getPlayer(0) != null
                && feed.getPlayerManager().getPlayer(0).isPrepared());
        FeedPlayerManager players = feed.getPlayerManager();
        MgSuperPlayerView player = (MgSuperPlayerView) players.getPlayer(0);
        // The host has no compositor: the test hands the player's texture view its surface.
        giveSurface(player);
        await(player::isPlaying);
        // The default definition (720P) plays: the stream's 20 s and height.
        assertEquals(List.of("/def3.m3u8"), backend.streams);
        assertEquals(20000, player.getDuration());
        assertEquals(720, player.getVideoHeight());
        int start = player.getCurrentPosition();
        play(3000);
        assertEquals(start + 3000, player.getCurrentPosition(), 100);

        players.pause();
        int paused = player.getCurrentPosition();
        play(2000);
        assertTrue(player.isPaused());
        assertEquals(paused, player.getCurrentPosition());

        player.seekTo(12000);
        assertEquals(12000, player.getCurrentPosition());
        players.resume();
        await(player::isPlaying);

        // The user picks 576P: the page asks for that definition's URL and switches in place.
        players.switchDefinition(0, 2);
        await(() -> player.getVideoHeight() == 576);
        assertEquals(List.of("/def3.m3u8", "/def2.m3u8"), backend.streams);
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 12000);

        // The fullscreen button turns the page to landscape.
        RecyclerView pages = (RecyclerView) ((ViewPager2) page.findViewById(R.id.videoPager)).getChildAt(0);
        View fullscreen = pages.getChildAt(0).findViewById(R.id.fullscreenContainer);
        assertNotNull(fullscreen);
        assertTrue(fullscreen.performClick());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());
        assertFalse(player.isError());
    }
}
