/*
 * Click handler for the retry button. It posts two playback events on the event bus, first hiding
 * this view and then requesting a replay, and resets the playback report state so the retry is
 * recorded as a new attempt.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

import com.rallerel.oversea.play.report.VodReportManager;

import app.player.PlaybackEvent;
import app.util.DateFormatUtils;
import app.util.DeviceInfo;
import download.observer.BusEvent;
import download.observer.EventBus;

/**
 * 重试点击
 */
public class RetryClickListener implements View.OnClickListener {

    public final VipView vipView;

    public RetryClickListener(VipView vipView) {
        this.vipView = vipView;
    }

    @Override
    public void onClick(View v) {
        EventBus.subject(PlaybackEvent.class).post(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_VIP_VIEW"));//隐藏play播控vipView
        // 重新请求播放
        EventBus.subject(PlaybackEvent.class).post(BusEvent.create(PlaybackEvent.class, "ACTION_VOD_REQUEST_REPLAY"));
        // Zeroing the error stage, building a new play id from the device id and the current time,
        // and marking a new start time make the retry report as a fresh session.
        VodReportManager.getInstance().errorStage = 0;
        VodReportManager.getInstance().playId = "VOD_" + DeviceInfo.getDeviceId() + "_" + DateFormatUtils.formatTime(System.currentTimeMillis());
        VodReportManager.getInstance().markStartTime();
    }
}
