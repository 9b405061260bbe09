package com.mirevio.caltebex.activity;

import static com.mirevio.caltebex.CultureBackend.idleUntil;
import static com.mirevio.caltebex.CultureBackend.wasAsked;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.caltebex.CultureBackend;
import com.mirevio.caltebex.databinding.CnculShortVideoItemBinding;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.feed2.BottomSheetMenu;
import caltebex.support.ResourceIds;
import feed.ShortVideoViewHolder;
import okhttp3.mockwebserver.MockWebServer;
import scheme.dispatch.SchemeOpener;

/**
 * A complaint: a long press on a culture feed video opens its menu, whose report entry opens
 * ComplaintActivity for that video, and the filled form is sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {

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
    public void aVideosReportEntrySendsTheComplaint() throws Exception {
        CultureBackend.signIn("ME");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeOpener.openInternalUrl(host, "omgotv://ctcintel");
        ShadowChoreographer.setPaused(true);
        ChinaCultureActivity page = Robolectric.buildActivity(ChinaCultureActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewGroup) page.findViewById(ResourceIds.id.viewpager)).getChildAt(0);
        idleUntil(() -> pages.findViewHolderForAdapterPosition(0) instanceof ShortVideoViewHolder);

        ShortVideoViewHolder first = (ShortVideoViewHolder) pages.findViewHolderForAdapterPosition(0);
        ((CnculShortVideoItemBinding) first.binding).itemStub.performLongClick();
        BottomSheetMenu menu = (BottomSheetMenu) ShadowDialog.getLatestDialog();
        RecyclerView rows = menu.binding.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).performClick();

        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), open.getComponent().getClassName());
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, open).setup().get();
        complaint.binding.editReason.setText("Not a culture video");
        complaint.binding.editContact.setText("viewer@mail.example");
        complaint.binding.submitBtn.performClick();
        idleUntil(() -> wasAsked("/culture/ugc/feed/v1/user/support", "videoId=V1", "email=viewer"));
    }
}
