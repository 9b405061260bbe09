/*
 * Runs a background service that reports a heartbeat to StatisticsSender every ten minutes, with
 * the push switch state, device id, start mode, push client id and app version. onStartCommand
 * reads the start mode once and creates the handler on first use. It sends a heartbeat at once
 * only when none is already queued. Each delayed MSG_HEARTBEAT message then calls sendHeartbeat,
 * which reports and queues the next message, so the cycle repeats. onDestroy removes the queued
 * message and marks the service destroyed.
 */
package com.rallerel.imgo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rallerel.imgo.util.SystemUtil;
import com.rallerel.imgo.util.WeakServiceHandler;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.mpdt.data.HeartbeatData;
import com.rallerel.mpdt.statistics.push.StatisticsSender;
import com.igexin.sdk.PushManager;
import com.cyvenor.ui.ImgoApplication;

/**
 * 个推心跳服务
 */

public class ImgoGetuiHeartbeatService extends Service {

    private static final String TAG = "ImgoGetUiService";
    private static final boolean DEBUG = false;

    /**
     * 10 * 60 * 1000 = 600000 ms between two heartbeats.
     */
    public static final long heartbeatIntervalMs = 10 * 60 * 1000L;
    public static final String startModeExtraKey = "startmodeSelf";

    private HeartbeatHandler heartbeatHandler;
    private HeartbeatData heartbeatData;

    private int startMode = 0;// 0自启动，1被杀死后启动
    private boolean startModeRead = false;// 是否启动类型已读取
    private boolean destroyed = false;//服务是否已销毁

    public ImgoGetuiHeartbeatService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The mode is read once per service lifetime: extra true gives 0, false or missing gives
        // 1. A null intent, as a restarted sticky service receives, leaves startMode at its
        // initial 0.
        if (null != intent && !startModeRead) {
            startMode = intent.getBooleanExtra(startModeExtraKey, false) ? 0 : 1;
            startModeRead = true;
        }
        // Starts the cycle only when no heartbeat is queued, so repeated start commands neither
        // send extra reports nor stack several 10-minute chains.
        if (heartbeatHandler == null || !heartbeatHandler.hasMessages(HeartbeatHandler.MSG_HEARTBEAT)) {
            if (heartbeatHandler == null) {
                heartbeatHandler = new HeartbeatHandler(this);
            }
            sendHeartbeat();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (heartbeatHandler != null) {
            heartbeatHandler.removeMessages(HeartbeatHandler.MSG_HEARTBEAT);
            heartbeatHandler.release();
        }
        heartbeatHandler = null;
        // Resetting the flag lets the next start read the extra again; destroyed makes
        // getHeartbeatData return null from now on.
        startModeRead = false;
        destroyed = true;
    }

    /**
     * 上传心跳
     */
    private void sendHeartbeat() {
        // This local shadows the field and is null once the service has been destroyed.
        HeartbeatData heartbeatData = getHeartbeatData();
        String cid = PushManager.getInstance().getClientid(ImgoApplication.getContext());
        // A missing client id is reported as an empty string.
        if (null == cid) cid = "";
        else cid = PushManager.getInstance().getClientid(ImgoApplication.getContext());
        StatisticsSender.getInstance(ImgoApplication.getContext()).reportHeartbeat(heartbeatData
                , SystemUtil.isPushEnabled() ? "1" : "0", DeviceUtils.getDeviceId(), startMode, cid, DeviceUtils.getAppVersion());

        // Queues the next heartbeat; after onDestroy the handler is null, so the chain stops here.
        if (heartbeatHandler != null)
            heartbeatHandler.sendEmptyMessageDelayed(HeartbeatHandler.MSG_HEARTBEAT, heartbeatIntervalMs);
    }

    private HeartbeatData getHeartbeatData() {
        if (destroyed) return null;
        // One HeartbeatData is created lazily and reused for every later heartbeat of this
        // instance.
        if (null == heartbeatData) {
            heartbeatData = new HeartbeatData();
        }
        return heartbeatData;
    }

    private static class HeartbeatHandler extends WeakServiceHandler<ImgoGetuiHeartbeatService> {
        public static final int MSG_HEARTBEAT = 2;

        public HeartbeatHandler(ImgoGetuiHeartbeatService service) {
            super(service);
        }

        @Override
        protected void handleMessage(@NonNull ImgoGetuiHeartbeatService service, @NonNull Message msg) {
            switch (msg.what) {
                case MSG_HEARTBEAT:
                    // Each message sends one heartbeat, which in turn queues the next one.
                    service.sendHeartbeat();
            }
        }
    }

}
