package com.rallerel.oversea.offline;

import static com.rallerel.oversea.offline.OfflineDownloadTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.downloader.p2p.ShadowDownloadFacade;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.notification.DownloadNotificationActivity;
import com.rallerel.oversea.offline.ui.DownloadCachedActivity;
import com.rallerel.oversea.offline.ui.DownloadCachingActivity;
import com.rallerel.oversea.scheme.core.SchemeJumper;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.CountDownLatch;

import app.data2.DownloadTaskInfo;
import app.database.DatabaseManager;
import res.R;
import scheme.dispatch.SchemeJumpSession;

/**
 * The offline pages of a download (OfflineDownloadTest's servers and episode): while the episode
 * downloads, its progress notification opens the caching page, which shows the episode;
 * once it is done, the cached page (omgotv://offlinedownloaded, the scheme of the offline module)
 * lists it, and the stored row keeps its local path and cache key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWeiboSsoSdk.class, ShadowDownloadFacade.class, ShadowDownloadFacade.ShadowMGP2pLoader.class})
public class OfflineCachePagesTest {

    @BeforeClass
    public static void serve() throws Exception {
        OfflineDownloadTest.serve();
    }

    @AfterClass
    public static void stop() throws Exception {
        OfflineDownloadTest.stop();
    }

    private static View row(Activity page, int index) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void aDownloadShowsInCachingThenInTheCachedPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OfflineDownloadTest.lastSegment = new CountDownLatch(1);
        OfflineDownloadTest.chooseEpisode();
        DownloadModel model = DownloaderManager.getInstance().getDownloadList().get(0);

        // With the first of its two segments in, the task's progress notification shows; a tap on
        // it opens the caching page, whose row shows the episode downloading.
        NotificationManager notices = app.getSystemService(NotificationManager.class);
        await(() -> notices.getActiveNotifications().length > 0);
        Notification notice = notices.getActiveNotifications()[0].getNotification();
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(DownloadNotificationActivity.class.getName(), tap.getComponent().getClassName());
        Activity router = Robolectric.buildActivity(DownloadNotificationActivity.class, tap).setup().get();
        Intent open = shadowOf(router).getNextStartedActivity();
        assertEquals(DownloadCachingActivity.class.getName(), open.getComponent().getClassName());
        Activity caching = Robolectric.buildActivity(DownloadCachingActivity.class, open).setup().get();
        await(() -> row(caching, 0) != null);
        assertEquals("Episode 1", ((TextView) row(caching, 0).findViewById(R.id.tvName)).getText().toString());

        // The last segment comes in and the task completes; the cached page lists the episode (a
        // row of its own: its data type is not one the page groups by collection).
        OfflineDownloadTest.lastSegment.countDown();
        await(() -> Integer.valueOf(4).equals(model.getDownloadInfo().getStatus()));
        new SchemeJumpSession(app, "omgotv://offlinedownloaded", null, ServiceLoader.load(SchemeJumper.class)).jump();
        Intent cachedIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadCachedActivity.class.getName(), cachedIntent.getComponent().getClassName());
        Activity cached = Robolectric.buildActivity(DownloadCachedActivity.class, cachedIntent).setup().get();
        await(() -> row(cached, 0) != null);
        assertEquals("Episode 1", ((TextView) row(cached, 0).findViewById(R.id.tvCachedName)).getText().toString());

        // The stored row keeps where the downloader put the episode and its cache key.
        List<DownloadTaskInfo> rows = DatabaseManager.getInstance(app).getDownloadInfoDao().queryBuilder().list();
        assertEquals(1, rows.size());
        assertNotNull(rows.get(0).getLocalPath());
        assertEquals("index.0", rows.get(0).getCacheKey());
    }
}
