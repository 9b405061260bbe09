package com.mirevio.tellato.player.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.mirevio.tellato.DramaServer;
import com.mirevio.tellato.activity.TellaToVideoActivity;
import com.mirevio.tellato.fragment.TellaToVideoFeedFragment;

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

import app.tellato.player.DefinitionUtil;

/**
 * The play page's definition switch: a definition the drama has no source for is dropped
 * without touching the stream, and a second pick while a switch is under way is ignored (the
 * first one lands, and the preference is the first pick's).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPlayerManagerTest {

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

    @Test
    public void aMissingDefinitionIsDroppedAndASecondPickWaitsForTheFirst() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TellaToVideoActivity.class)
                .putExtra(TellaToVideoActivity.EXTRA_CLIP_ID, "124")
                .putExtra(TellaToVideoActivity.EXTRA_START_VIDEO_ID, "457");
        TellaToVideoActivity page = Robolectric.buildActivity(TellaToVideoActivity.class, open).setup().get();
        TellaToVideoFeedFragment feed = (TellaToVideoFeedFragment) page.getSupportFragmentManager().getFragments().get(0);
        await(() -> feed.getPlayerManager() != null && feed.getPlayerManager().getPlayer(0) != null
                && feed.getPlayerManager().getPlayer(0).isPrepared());
        FeedPlayerManager players = feed.getPlayerManager();
        MgSuperPlayerView player = (MgSuperPlayerView) players.getPlayer(0);
        giveSurface(player);
        await(player::isPlaying);
        assertEquals(720, player.getVideoHeight());

        // 1080P (4): the drama has no such source.
        players.switchDefinition(0, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("/def3.m3u8"), backend.streams);
        assertEquals(720, player.getVideoHeight());
        assertTrue(player.isPlaying());

        // 576P, then 720P again before the first switch has landed.
        players.switchDefinition(0, 2);
        players.switchDefinition(0, 3);
        await(() -> player.getVideoHeight() == 576);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("/def3.m3u8", "/def2.m3u8"), backend.streams);
        assertEquals(576, player.getVideoHeight());
        assertEquals(Integer.valueOf(2), DefinitionUtil.INSTANCE.readSavedDefinition());
        assertTrue(player.isPlaying());
    }
}
