/*
 * Acts as a short-lived screen opened from download notifications: it reads the notification type
 * from the launching intent, reports the click, routes the user to the matching download page or
 * the local player, and then finishes. onCreate asks the starter service to close open caching and
 * notification pages. onInitializeUI hands the intent to parseIntent. Type 1 leads to the
 * in-progress list. Type 2 leads to the downloaded video or, if no download entry exists for it,
 * to the downloaded list. Any other value only finishes the screen.
 */
package com.rallerel.oversea.offline.notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.DownloadCachedActivity;
import com.rallerel.oversea.offline.ui.DownloadCachingActivity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.data.aphone.core.bean.CommonParamsBean;

import app.log4.LogController;

import java.util.UUID;

import offline.R;

import app.util7.ParseUtils;

import starter.StarterService;

import app.route2.PlayNavigator;

import app.core.AppContext;

import channel.AppSession;

public class DownloadNotificationActivity extends RootActivity {

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.activity_download_notification;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the starter service to close open caching and notification pages, so repeated
        // notification taps do not leave those pages stacked.
        doFinishTempPage();
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        parseIntent(getIntent());
    }

    @WithTryCatchRuntime
    private void doFinishTempPage() {
        ((StarterService) ARouter.getInstance().build("/starter/provider").navigation())
                .finishActivity(DownloadCachingActivity.class);
        ((StarterService) ARouter.getInstance().build("/starter/provider").navigation())
                .finishActivity(DownloadNotificationActivity.class);
    }

    @WithTryCatchRuntime
    private void enterCaching() {
        LogController.logInfo("20", TAG, "enterCaching");
        DownloadCachingActivity.launch(this);
    }

    @WithTryCatchRuntime
    private void enterDownload() {
        LogController.logInfo("20", TAG, "enterDownload");
        DownloadCachedActivity.launch(this);
    }

    @WithTryCatchRuntime
    private void enterLocalPlayer(String clipId, String plId, String videoId, String videoName, String videoPath,
                                  int dataType, String seriesId, String playPriority) {

        LogController.logInfo("20", TAG, "enter local player");

        // The string id is parsed back to an int, with 0 for an unparsable value. A video with a
        // local database record opens in the player, tagged with page source v_lixianbofang and
        // comment id -1. Otherwise the downloaded list is shown instead.
        if (DownloaderManager.getInstance().existLocalDbRecord(ParseUtils.parseIntOrDefault(videoId, 0))) {
            Bundle bundle = new Bundle();
            bundle.putString("VIDEO_ID", videoId);
            bundle.putString("PLAY_LIST_ID", plId);
            bundle.putString("CLIP_ID", clipId);
            bundle.putInt("COMMENT_ID", -1);
            bundle.putString("report_fpn", "v_lixianbofang");
            PlayNavigator.openVodActivity(this, bundle);
        } else {
            DownloadCachedActivity.launch(this);
        }
    }

    /**
     * A null intent closes the screen at once. The click is reported before dispatch, and the
     * screen finishes afterwards whether or not a page was launched.
     */
    public final void parseIntent(Intent i) {
        if (i == null) {
            finish();
            return;
        }

        // A missing extra yields -1, which matches neither the report nor the dispatch branches,
        // so such an intent just closes the screen.
        final int notificationType = i.getIntExtra("KEY_NOTIFICATION_TYPE", -1);
        reportNotificationClick(notificationType);

        dispatchNotificationType(i, notificationType);

        finish();
    }

    public final void dispatchNotificationType(Intent i, int notificationType) {
        if (2 == notificationType) {
            // 意味着这个视频本地存在.
            final int videoId = i.getIntExtra("video_id", 0);
            // A missing video_id extra becomes 0. A non-null download entry for the id is required
            // before playing; without one the downloaded list opens instead.
            if (DownloaderManager.getInstance().existDownload(videoId) != null) {
                final String videoName = i.getStringExtra("video_name");
                final String videoPath = i.getStringExtra("video_path");
                final String videoClipId = i.getStringExtra("video_clip_id");
                final String videoPlId = i.getStringExtra("video_pl_id");
                int videoDataType = i.getIntExtra("video_data_type", 0);
                final String videoDataSeriesId = i.getStringExtra("video_data_seriesid");
                final String videoDataPlayPriority = i.getStringExtra("video_data_playPriority");
                enterLocalPlayer(videoClipId, videoPlId, String.valueOf(videoId), videoName, videoPath, videoDataType, videoDataSeriesId, videoDataPlayPriority);
            } else {
                enterDownload();
            }
        } else if (1 == notificationType) {
            enterCaching();
        }
    }

    /**
     * Stores pageId through setRch and a fresh random UUID through setRdc on AppSession. It then
     * passes both, with the page-view source, to a new CommonParamsBean through setSessionInfo.
     */
    public final void reportWidgetSource(String pageId) {

        AppSession.getInstance().setRch(pageId);
        AppSession.getInstance().setRdc(UUID.randomUUID().toString());
        CommonParamsBean appJsonData = new CommonParamsBean();
        appJsonData.setSessionInfo(AppContext.getContext(),
                PVSourceEvent.getPvSource(),
                AppSession.getInstance().getRdc(),
                AppSession.getInstance().getRch());
    }

    /**
     * Maps the notification type to a source page id and a wdl click event. Type 2 reports
     * widgetdlc with value 2, and type 1 reports widgetdl with value 1; other types report
     * nothing.
     */
    public final void reportNotificationClick(int notificationType) {
        // widget 桩
        if (2 == notificationType) {
            reportWidgetSource("widgetdlc");
            EventClickData data = new EventClickData("wdl", "2");
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data);
        } else if (1 == notificationType) {
            reportWidgetSource("widgetdl");
            EventClickData data = new EventClickData("wdl", "1");
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data);
        }
    }
}
