package com.rallerel.oversea.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.downloader.p2p.ShadowDownloadFacade;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.DownloadCachedActivity;
import com.rallerel.oversea.offline.ui.DownloadListActivity;
import com.rallerel.oversea.offline.ui.DownloadListFragment;
import com.rallerel.oversea.offline.ui.DownloadSubCachedActivity;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.rallerel.oversea.scheme.core.SchemeJumper;
import com.rallerel.oversea.starter.ImgoApplication;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.data2.DownloadTaskInfo;
import app.database.DatabaseManager;
import res.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import route.Router;
import scheme.dispatch.SchemeJumpSession;
import task.DownloadTask;

/**
 * A collection's cached episodes: two finished episodes of a grouped data type (1, a series) make
 * one collection row in the cached page; a tap opens its sub page, which lists both, and its
 * "more" asks the server for the collection's download list and opens the download list page with it,
 * which loads the list's further pages on a pull and keeps them when it is shown again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWeiboSsoSdk.class, ShadowDownloadFacade.class, ShadowDownloadFacade.ShadowMGP2pLoader.class})
public class OfflineSubCachedTest {

    private static MockWebServer backend;
    private static final List<RecordedRequest> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request);
                if (!"/v12/video/download".equals(request.getRequestUrl().encodedPath())) {
                    return new MockResponse().setResponseCode(404);
                }
                // The series' list has three pages of one episode each: page n holds episode n + 2.
                int page = Integer.parseInt(request.getRequestUrl().queryParameter("pageCount"));
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":{\"pageTotal\":3,\"pageCount\":" + page + ","
                        + "\"clipInfo\":{\"clipId\":\"45\",\"clipName\":\"Harbour lights\"},"
                        + "\"list\":[{\"videoId\":\"" + (124 + page) + "\",\"clipId\":\"45\",\"name\":\"Episode " + (page + 2)
                        + "\",\"status\":1,\"type\":1,\"videoIndex\":" + (page + 2) + "}]}}");
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    private static Intent started(Activity from) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(from).getNextStartedActivity();
        }
        return started;
    }

    private static RecyclerView list(Activity page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** A finished episode of the series, written as the download list adds it and the task's finish updates it. */
    private static void finished(Application app, int videoId, int index) {
        DownloadTaskInfo info = new DownloadTaskInfo();
        info.videoId = videoId;
        info.clipId = "45";
        info.plId = "";
        info.name = "Episode " + index;
        info.dataType = 1;
        info.setCollectionId(45);
        info.setCollectionName("Harbour lights");
        info.setVideoIndex(index);
        info.status = 2;
        DatabaseManager.getInstance(app).getDownloadInfoDao().insert(info);
        DownloadTask done = DownloadModel.convertToDownloadDBInfo(info);
        done.status = 4;
        done.completeSize = done.totalSize = 1024L;
        DownloadModel model = new DownloadModel(info);
        model.updateDownloadInfo(done);
        DatabaseManager.getInstance(app).getDownloadInfoDao().insertOrReplace(model.getDownloadInfo());
    }

    /** Opens the series from the cached page and taps its sub page's "more"; returns the list page's intent. */
    private static Intent moreOfTheSeries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        finished(app, 123, 1);
        finished(app, 124, 2);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Router.init(app, false);
        ((ImgoApplication) app).reloadAfterPrivacyConfirm();
        await(() -> DownloaderManager.getInstance().getDownloadList().size() == 2);

        // The cached page shows the series as one row; a tap opens its sub page.
        new SchemeJumpSession(app, "omgotv://offlinedownloaded", null, ServiceLoader.load(SchemeJumper.class)).jump();
        Activity cached = Robolectric.buildActivity(DownloadCachedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> list(cached).getAdapter() != null && list(cached).getAdapter().getItemCount() == 1);
        assertTrue(list(cached).findViewHolderForAdapterPosition(0).itemView.performClick());
        Intent subIntent = started(cached);
        assertEquals(DownloadSubCachedActivity.class.getName(), subIntent.getComponent().getClassName());

        // The sub page lists both episodes; its "more" asks the series' download list and opens the list page.
        Activity sub = Robolectric.buildActivity(DownloadSubCachedActivity.class, subIntent).setup().get();
        await(() -> list(sub).getAdapter() != null && list(sub).getAdapter().getItemCount() == 2);
        assertTrue(sub.findViewById(R.id.llMore).performClick());
        Intent open = started(sub);
        assertEquals(DownloadListActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    public void aCollectionOpensItsEpisodesAndItsDownloadList() throws Exception {
        Intent open = moreOfTheSeries();
        RecordedRequest request = asked.stream().filter(r -> "/v12/video/download".equals(r.getRequestUrl().encodedPath())).findFirst().get();
        assertEquals("1", request.getRequestUrl().queryParameter("dataType"));
        assertEquals("45", request.getRequestUrl().queryParameter("clipId"));
        DownloadListEntity pre = (DownloadListEntity) open.getBundleExtra(DownloadListActivity.EXTRA_BUNDLE_DATA).getSerializable("extra_pre_data");
        assertEquals("125", pre.data.list.get(0).videoId);
        Robolectric.buildActivity(DownloadListActivity.class, open).setup();
    }

    /** Pulls the list page's list up past its footer, which asks the next page. */
    private static void pullUp(DownloadListFragment page) {
        long t = SystemClock.uptimeMillis();
        page.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 600, 0));
        for (int y = 550; y >= 100; y -= 50) {
            page.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 360, y, 0));
        }
        page.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 360, 100, 0));
    }

    @Test
    public void theListPageKeepsLoadedPagesWhenShownAgain() throws Exception {
        ActivityController<DownloadListActivity> controller = Robolectric.buildActivity(DownloadListActivity.class, moreOfTheSeries()).setup();
        DownloadListFragment page = (DownloadListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.flRoot);
        await(() -> page.adapter != null && page.adapter.getItemCount() == 1);

        // A pull at the end of the list loads page 2; the user leaves the page and comes back.
        pullUp(page);
        await(() -> page.adapter.getItemCount() == 2);
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, page.adapter.getItemCount());

        // The next pull asks page 3, and the list holds the series' three pages in order.
        pullUp(page);
        await(() -> asked.stream().anyMatch(r -> "3".equals(r.getRequestUrl().queryParameter("pageCount"))));
        await(() -> page.adapter.getItemCount() == 3);
        assertEquals(Arrays.asList("Episode 3", "Episode 4", "Episode 5"),
                page.presenter.mDataList.stream().map(item -> item.listBean.name).collect(Collectors.toList()));
    }
}
