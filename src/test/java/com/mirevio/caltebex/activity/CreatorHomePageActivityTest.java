package com.mirevio.caltebex.activity;

import static com.mirevio.caltebex.CultureBackend.idleUntil;
import static com.mirevio.caltebex.CultureBackend.wasAsked;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.caltebex.CultureBackend;
import com.mirevio.caltebex.adapter.CreatorPageMultiTypeAdapter.VideoViewHolder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import caltebex.support.ResourceIds;
import okhttp3.mockwebserver.MockWebServer;
import scheme.dispatch.SchemeOpener;

/**
 * A creator's page (scheme ctcintel, redirect creatorPage, for a signed-in user): it asks the
 * server for the creator, its grid shows the creator's served videos, and its follow button sends
 * the follow to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorHomePageActivityTest {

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
    public void theCreatorPageShowsTheCreatorsVideosAndSendsAFollow() throws Exception {
        CultureBackend.signIn("ME");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeOpener.openInternalUrl(host, "omgotv://ctcintel?redirect=creatorPage&uuid=U1");
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(CreatorHomePageActivity.class.getName(), open.getComponent().getClassName());

        ShadowChoreographer.setPaused(true);
        CreatorHomePageActivity page = Robolectric.buildActivity(CreatorHomePageActivity.class, open).setup().get();
        idleUntil(() -> wasAsked("/culture/ugc/uploader/v1/info", "upUuid=U1"));
        idleUntil(() -> shownVideos(page).size() == 2);
        assertEquals(List.of("V1", "V2"), shownVideos(page));

        page.findViewById(ResourceIds.id.llFollow).performClick();
        idleUntil(() -> wasAsked("/culture/ugc/follow/v1/change", "followUuid=U1", "followStatus=1"));
    }

    /** The video ids the creator page's grid has drawn, in order. */
    private static List<String> shownVideos(Activity page) {
        List<String> ids = new ArrayList<>();
        RecyclerView grid = page.findViewById(ResourceIds.id.rvFeeds);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof VideoViewHolder) {
                ids.add(((VideoViewHolder) holder).likeLayout.videoId);
            }
        }
        return ids;
    }
}
