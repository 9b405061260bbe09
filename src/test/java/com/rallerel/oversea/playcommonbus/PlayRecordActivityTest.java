package com.rallerel.oversea.playcommonbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.rallerel.oversea.playcommonbus.bean.PlayListBean;
import com.rallerel.oversea.playcommonbus.ui.PlayRecordNormalFragment;
import com.rallerel.oversea.scheme.core.SchemeJumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.ServiceLoader;

import app.data2.VideoPlayInfo;
import clip.ClipParser;
import scheme.dispatch.SchemeJumpSession;

/**
 * The play history job: omgotv://playrecord opens the history page through the player module's
 * scheme table, and a signed-out user without a network sees the records the player kept on this
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordActivityTest {

    @Test
    public void playRecordSchemeOpensTheHistoryListingTheRecordsKeptOnThisDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A record as the VOD page's record helper saves it (vid in sourceType, update time in
        // duration).
        VideoPlayInfo record = new VideoPlayInfo();
        record.sourceType = 1001;
        record.videoName = "Episode one";
        record.quality = 60;
        record.height = 120;
        record.duration = System.currentTimeMillis();
        ClipParser.saveRecord(record);
        // Without a network the page lists the local records itself.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);

        Map<String, Boolean> result = new SchemeJumpSession(app, "omgotv://playrecord", null,
                ServiceLoader.load(SchemeJumper.class)).jump();
        assertTrue(result.get("isSucceed"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayRecordActivity.class.getName(), page.getComponent().getClassName());

        PlayRecordActivity activity = Robolectric.buildActivity(PlayRecordActivity.class, page).setup().get();
        // The first tab lists the device's records, read off the main thread.
        PlayRecordNormalFragment records = (PlayRecordNormalFragment) activity.currentFragment;
        for (int i = 0; i < 50 && records.adapter.getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, records.adapter.getItemCount());
        assertEquals("Episode one", ((PlayListBean) records.adapter.getList().get(0)).getPlayList().vName);
    }
}
