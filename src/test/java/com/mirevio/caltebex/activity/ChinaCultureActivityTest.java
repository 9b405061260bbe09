package com.mirevio.caltebex.activity;

import static com.mirevio.caltebex.CultureBackend.idleUntil;
import static com.mirevio.caltebex.CultureBackend.wasAsked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mirevio.caltebex.CultureBackend;
import com.mirevio.caltebex.fragment.LazyShortVideoFragment;
import com.mirevio.caltebex.player.core.VideoPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import caltebex.support.ResourceIds;
import okhttp3.mockwebserver.MockWebServer;
import scheme.dispatch.SchemeOpener;

/**
 * The culture channel: the scheme host ctcintel (HomeSchemeJumper, CultureSchemaHandler) opens
 * the feed page, which lists the feed the backend serves and plays its first video: the video's
 * auth answer reaches the page's player manager, which gives the current page's player the source.
 */
@RunWith(RobolectricTestRunner.class)
public class ChinaCultureActivityTest {

    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = CultureBackend.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void theCultureSchemeOpensTheFeedWhichListsAndPlaysItsVideos() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeOpener.openInternalUrl(host, "omgotv://ctcintel?tfentry=home");
        Intent open = shadowOf(host).getNextStartedActivity();
        assertNotNull("the scheme opens a page", open);
        assertEquals(ChinaCultureActivity.class.getName(), open.getComponent().getClassName());

        // Frames run only as the test's clock moves: the loading animation never ends.
        ShadowChoreographer.setPaused(true);
        ChinaCultureActivity page = Robolectric.buildActivity(ChinaCultureActivity.class, open).setup().get();
        LazyShortVideoFragment feed = (LazyShortVideoFragment) page.getSupportFragmentManager()
                .findFragmentById(ResourceIds.ViewIds.frag_container);
        idleUntil(() -> feed.getFeedAdapter() != null && feed.getFeedAdapter().getItemCount() == 2);
        assertEquals("Paper cutting", feed.getFeedAdapter().getItem(0).videoItem.videoTitle);
        assertEquals("Tea ceremony", feed.getFeedAdapter().getItem(1).videoItem.videoTitle);

        // The first video's auth answer gives the current page's player its source.
        idleUntil(() -> {
            VideoPlayer player = feed.getPlayerManager().getPlayer(0);
            return player != null && player.isDetached();
        });
        assertTrue(wasAsked("/v1/video/source", "V1"));
    }
}
