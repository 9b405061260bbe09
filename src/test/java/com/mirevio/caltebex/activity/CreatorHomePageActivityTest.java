package com.mirevio.caltebex.activity;

import static com.mirevio.caltebex.CultureBackend.idleUntil;
import static com.mirevio.caltebex.CultureBackend.wasAsked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.mirevio.caltebex.CultureBackend;
import com.mirevio.caltebex.adapter.CreatorPageMultiTypeAdapter.VideoViewHolder;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.feed2.BottomSheetMenu;
import caltebex.support.ResourceIds;
import okhttp3.mockwebserver.MockWebServer;
import scheme.dispatch.SchemeOpener;

/**
 * A creator's page (scheme ctcintel, redirect creatorPage, for a signed-in user): it asks the
 * server for the creator, its grid shows the creator's served videos, and its follow button sends
 * the follow to the server; the user's own page pages its kept list, and the report entry works
 * before the creator's answer.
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

    @After
    public void answerAll() {
        CultureBackend.heldBack = null;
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

    /** The user scrolls a full kept tab on their own page to its end: the next kept page is asked. */
    @Test
    public void scrollingTheOwnKeptListAsksTheNextKeptPage() throws Exception {
        CultureBackend.signIn("ME");
        ShadowChoreographer.setPaused(true);
        CreatorHomePageActivity page = open("ME");
        TabLayout tabs = page.findViewById(ResourceIds.id.tabLayout);
        idleUntil(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).view.performClick();
        RecyclerView pages = (RecyclerView) ((ViewGroup) page.findViewById(ResourceIds.id.viewPager)).getChildAt(0);
        idleUntil(() -> keptGrid(pages) != null && keptGrid(pages).findViewHolderForAdapterPosition(0) instanceof VideoViewHolder);
        RecyclerView kept = keptGrid(pages);
        assertEquals(12, kept.getAdapter().getItemCount());

        kept.smoothScrollToPosition(11);
        idleUntil(() -> wasAsked("/culture/ugc/keep/v1/video_list", "upUuid=ME", "pageNum=2"));
        assertFalse(wasAsked("/culture/ugc/uploader/v1/video/list", "pageNum=2"));
    }

    /** The user taps more, then report, before the creator's info came: the report page opens for that creator. */
    @Test
    public void reportingACreatorBeforeItsAnswerOpensTheComplaint() throws Exception {
        CultureBackend.heldBack = "/culture/ugc/uploader/v1/info";
        CultureBackend.signIn("ME");
        ShadowChoreographer.setPaused(true);
        CreatorHomePageActivity page = open("U2");
        idleUntil(() -> wasAsked("/culture/ugc/uploader/v1/info", "upUuid=U2"));

        page.findViewById(ResourceIds.id.ivMore).performClick();
        RecyclerView rows = ((BottomSheetMenu) ShadowDialog.getLatestDialog()).binding.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).performClick();

        Intent complaint = shadowOf(page).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("U2", complaint.getStringExtra("targetUuid"));
    }

    /** Opens the creator page for the uuid as the scheme does. */
    private static CreatorHomePageActivity open(String uuid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeOpener.openInternalUrl(host, "omgotv://ctcintel?redirect=creatorPage&uuid=" + uuid);
        return Robolectric.buildActivity(CreatorHomePageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The kept tab's grid, once the pager has drawn its page. */
    private static RecyclerView keptGrid(RecyclerView pages) {
        RecyclerView.ViewHolder kept = pages.findViewHolderForAdapterPosition(1);
        return kept == null ? null : kept.itemView.findViewById(ResourceIds.id.rvFeeds);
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
