package com.rallerel.oversea.live.erlang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.live.erlang.detail.secondary.ErlangCameraFloatFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Camera switching in the erlang room, in a JVM of its own (the room's first visit opens its
 * camera list by itself): the room served by {@link ErlangLiveActivityTest} has two cameras, each
 * with its own stream; a tap on the other camera in the room's camera list asks the server for that
 * camera's source and plays its stream.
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
        ErlangLiveActivity page = ErlangLiveActivityTest.openRoom();
        ErlangCameraFloatFragment list = null;
        for (int i = 0; i < 300 && (list == null || list.getView() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list = ErlangLiveActivityTest.findFragment(page.getSupportFragmentManager().getFragments(), ErlangCameraFloatFragment.class);
        }
        RecyclerView cameras = list.getView().findViewById(s8.R.id.camera_recycler);
        cameras.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        cameras.layout(0, 0, 1080, 1920);
        cameras.findViewHolderForAdapterPosition(1).itemView.performClick();
        for (int i = 0; i < 300 && !ErlangLiveActivityTest.streams.contains("/live/a1-c2.m3u8"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(ErlangLiveActivityTest.streams.contains("/live/a1-c2.m3u8"));
    }
}
