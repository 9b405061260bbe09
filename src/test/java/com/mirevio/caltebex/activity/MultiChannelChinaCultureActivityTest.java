package com.mirevio.caltebex.activity;

import static com.mirevio.caltebex.CultureBackend.idleUntil;
import static com.mirevio.caltebex.CultureBackend.wasAsked;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mirevio.caltebex.CultureBackend;
import com.mirevio.caltebex.fragment.LazyShortVideoFragment;
import com.mirevio.caltebex.fragment.MultiChannelChinaCultureFragment;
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
 * The culture channel's multi-channel form (scheme ctcintel, redirect multiChannel): it lists the
 * served channels as tabs, and the default tab's feed lists its videos and plays the first.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiChannelChinaCultureActivityTest {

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
    public void theMultiChannelPageListsItsTabsAndPlaysTheDefaultOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeOpener.openInternalUrl(host, "omgotv://ctcintel?redirect=multiChannel");
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MultiChannelChinaCultureActivity.class.getName(), open.getComponent().getClassName());

        ShadowChoreographer.setPaused(true);
        MultiChannelChinaCultureActivity page = Robolectric.buildActivity(MultiChannelChinaCultureActivity.class, open).setup().get();
        Fragment root = page.getSupportFragmentManager().findFragmentById(ResourceIds.ViewIds.frag_container);
        MultiChannelChinaCultureFragment[] channel = new MultiChannelChinaCultureFragment[1];
        idleUntil(() -> {
            for (Fragment f : root.getChildFragmentManager().getFragments()) {
                if (f instanceof MultiChannelChinaCultureFragment) {
                    channel[0] = (MultiChannelChinaCultureFragment) f;
                }
            }
            return channel[0] != null && channel[0].getChannelAdapter() != null;
        });
        assertEquals(2, channel[0].getChannelAdapter().getItemCount());
        assertEquals("Recommend", channel[0].getChannelAdapter().getDataList().get(0).getTabName());

        idleUntil(() -> channel[0].getChannelAdapter().getFragmentAt(0) != null);
        LazyShortVideoFragment tab = (LazyShortVideoFragment) channel[0].getChannelAdapter().getFragmentAt(0);
        idleUntil(() -> tab.getFeedAdapter() != null && tab.getFeedAdapter().getItemCount() == 2);
        idleUntil(() -> {
            VideoPlayer player = tab.getPlayerManager().getPlayer(0);
            return player != null && player.isDetached();
        });
        assertEquals(true, wasAsked("/culture/ugc/feed/v2/list", "tabKey=recommend"));
    }
}
