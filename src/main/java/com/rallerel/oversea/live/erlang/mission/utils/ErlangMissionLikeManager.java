/*
 * Collects like taps per uniqueId and merges each burst into one report. Each reportLikeDelay call
 * adds one to likeCounts and queues a delayed message on a main-looper Handler, cancelling the
 * earlier message for that uniqueId. When 2000 ms pass without another tap, LikeHandler calls
 * realReportLike on the singleton. That method reads the count, sets it back to zero and builds
 * body parameters from it.
 */
package com.rallerel.oversea.live.erlang.mission.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.AppContext;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.live.erlang.mission.bean.ErlangMissionReportData;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import java.util.HashMap;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

public class ErlangMissionLikeManager {

    public static final int MSG_REPORT_LIKE = 1;
    public static final long REPORT_DELAY_MS = 2000;

    public static final ErlangMissionLikeManager INSTANCE = new ErlangMissionLikeManager();

    /**
     * Taps per uniqueId since the last report; after each report the entry is set to 0, not
     * removed.
     */
    public final HashMap<String, Integer> likeCounts = new HashMap<>();
    /**
     * Last bean queued per uniqueId; it is the obj of that uniqueId's pending message and the
     * token used to cancel it.
     */
    private final HashMap<String, ErlangMissionReportData> pendingBeans = new HashMap<>();
    public final HttpClient reporter = new HttpClient(AppContext.getContext(), new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
    /**
     * Bound to the main looper, so realReportLike runs on the main thread whatever thread queued
     * the tap.
     */
    public final LikeHandler handler = new LikeHandler(Looper.getMainLooper());

    public static ErlangMissionLikeManager getInstance() {
        return INSTANCE;
    }

    @WithTryCatchRuntime
    private void realReportLike(ErlangMissionReportData likeBean) {
        if (likeBean == null || likeBean.badData()) {
            return;
        }
        // The count is read and zeroed before anything else, so taps arriving after this point
        // start a fresh count. Example: taps at 0, 500 and 1200 ms give a count of 3; only the
        // 1200 ms message fires, at 3200 ms, and delta becomes 3.
        int likeCount = getCurrentCountByUniqueId(likeBean);
        resetCountByUniqueId(likeBean);
        // Zero is reached when clearCounts ran while the message was pending, since the missing
        // key reads as 0.
        if (likeCount <= 0) {
            return;
        }
        // 组装点赞上报参数（此处未发出请求）
        HttpParams params = new ImgoHttpParams();
        params.put("delta", likeCount, HttpParams.Type.BODY);
        params.put("liveId", likeBean.liveId, HttpParams.Type.BODY);
        params.put("cameraId", likeBean.cameraId, HttpParams.Type.BODY);
        if (!TextUtils.isEmpty(likeBean.taskId)) {
            params.put("taskId", likeBean.taskId, HttpParams.Type.BODY);
        }
    }

    @WithTryCatchRuntime
    public void reportLikeDelay(ErlangMissionReportData likeBean) {
        if (likeBean == null || likeBean.badData()) {
            return;
        }
        // 累加点赞数，并重新开始延时上报
        increaseCount(likeBean);

        Message message = handler.obtainMessage();
        message.what = MSG_REPORT_LIKE;
        message.obj = likeBean;
        // Every tap cancels the pending message for the same uniqueId and starts a new 2000 ms
        // wait, so only the last bean per uniqueId reaches the handler. Pending messages for other
        // uniqueIds are kept.
        ErlangMissionReportData pending = pendingBeans.put(likeBean.uniqueId(), likeBean);
        if (pending != null) {
            // Handler matches obj by reference, so the exact bean stored earlier must be passed to
            // remove its message.
            handler.removeMessages(MSG_REPORT_LIKE, pending);
        }
        handler.sendMessageDelayed(message, REPORT_DELAY_MS);
    }

    @WithTryCatchRuntime
    private void increaseCount(ErlangMissionReportData likeBean) {
        String uniqueId = likeBean.uniqueId();
        int newCount = 1;
        if (likeCounts.containsKey(uniqueId)) {
            Integer integer = likeCounts.get(uniqueId);
            newCount = (integer == null) ? 1 : integer + 1;
        }
        likeCounts.put(uniqueId, newCount);
    }

    @WithTryCatchRuntime
    private int getCurrentCountByUniqueId(ErlangMissionReportData likeBean) {
        if (likeBean == null || likeBean.badData()) {
            return 0;
        }
        Integer integer = likeCounts.get(likeBean.uniqueId());
        return (integer == null) ? 0 : integer;
    }

    @WithTryCatchRuntime
    private void resetCountByUniqueId(ErlangMissionReportData likeBean) {
        if (likeBean == null || likeBean.badData()) {
            return;
        }
        likeCounts.put(likeBean.uniqueId(), 0);
    }

    /**
     * Leaves pendingBeans and queued messages alone; those still fire but find a zero count and
     * return.
     */
    public void clearCounts() {
        likeCounts.clear();
    }

    /**
     * Static, so it holds no manager reference and dispatches through getInstance().
     */
    public static class LikeHandler extends Handler {

        public LikeHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_REPORT_LIKE) {
                ErlangMissionLikeManager.getInstance().realReportLike((ErlangMissionReportData) msg.obj);
            }
        }
    }
}
