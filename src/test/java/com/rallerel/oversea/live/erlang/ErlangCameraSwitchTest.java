package com.rallerel.oversea.live.erlang;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.erlang.widget.ErlangCameraSwitchTipDialog;
import com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment;
import com.rallerel.oversea.live.erlang.detail.secondary.ErlangCameraFloatFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.beacon.SharedMessage;

/**
 * Camera switching in the erlang room: the room served by {@link ErlangLiveActivityTest} has two
 * cameras, each with its own stream. The room opens its camera list by itself on its first visit
 * only; on the next, a tap on the camera entry opens it, and a tap on the other camera there asks
 * the server for that camera's source and plays its stream.
 */
@RunWith(RobolectricTestRunner.class)
public class ErlangCameraSwitchTest {

    @BeforeClass
    public static void serve() throws Exception {
        ErlangLiveActivityTest.serve();
    }

    @AfterClass
    public static void stop() throws Exception {
        ErlangLiveActivityTest.stop();
    }

    @Test
    public void aTapOnAnotherCameraPlaysThatCamerasStream() throws Exception {
        ErlangLiveActivity first = ErlangLiveActivityTest.openRoom();
        for (int i = 0; i < 300 && list(first) == null; i++) {
            idle();
        }
        ErlangLiveActivity page = ErlangLiveActivityTest.openRoom();
        View entry = null;
        for (int i = 0; i < 300 && (entry == null || !entry.isShown()); i++) {
            idle();
            ErlangSceneLiveDetailFragment detail = ErlangLiveActivityTest.findFragment(page.getSupportFragmentManager().getFragments(), ErlangSceneLiveDetailFragment.class);
            entry = detail == null || detail.getView() == null ? null : detail.getView().findViewById(s8.R.id.camera_view);
        }
        assertNull(list(page));
        entry.performClick();
        for (int i = 0; i < 300 && list(page) == null; i++) {
            idle();
        }
        RecyclerView cameras = list(page).getView().findViewById(s8.R.id.camera_recycler);
        cameras.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        cameras.layout(0, 0, 1080, 1920);
        cameras.findViewHolderForAdapterPosition(1).itemView.performClick();
        for (int i = 0; i < 300 && !ErlangLiveActivityTest.streams.contains("/live/a1-c2.m3u8"); i++) {
            idle();
        }
        assertTrue(ErlangLiveActivityTest.streams.contains("/live/a1-c2.m3u8"));
    }

    /**
     * The camera tip the room shows can be made anew by the fragment manager, as when the room is
     * restored.
     */
    @Test
    public void theCameraTipCanBeRestored() throws Exception {
        ErlangLiveActivity page = ErlangLiveActivityTest.openRoom();
        SharedMessage guide = new SharedMessage();
        guide.mAction = SharedMessage.MSG_SHOW_CLICK_CAMERA_GUIDE;
        FragmentManager manager = page.getSupportFragmentManager();
        for (int i = 0; i < 300 && manager.findFragmentByTag(ErlangCameraSwitchTipDialog.TAG) == null; i++) {
            page.onChanged(guide);
            idle();
        }
        assertNotNull(manager.findFragmentByTag(ErlangCameraSwitchTipDialog.TAG));
        assertTrue(manager.getFragmentFactory().instantiate(page.getClassLoader(),
                ErlangCameraSwitchTipDialog.class.getName()) instanceof ErlangCameraSwitchTipDialog);
    }

    private static ErlangCameraFloatFragment list(ErlangLiveActivity page) {
        ErlangCameraFloatFragment list = ErlangLiveActivityTest.findFragment(page.getSupportFragmentManager().getFragments(), ErlangCameraFloatFragment.class);
        return list == null || list.getView() == null ? null : list;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
