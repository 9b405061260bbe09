/*
 * Talks to the push backend through one shared instance: it asks the server which push channels to
 * start, starts each through PushFirmFactory, and sends open, arrival, display and token reports.
 * initPushChannel requests the channel list with caching on. On success it saves and starts the
 * returned channels; on failure it falls back to a stored config, then the first supported
 * channel, then channel 2. Each of the three message reports adds jgmsgid and msgty to a message
 * JSON, sends it through ClickEventReporter, then sends a PushFeedbackSender code. An Activity
 * passed to initPushChannel is held weakly and preferred as the context for starting channels.
 */
package com.cyvenor.push.repository;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.PushReportData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.mpdt.statistics.push.PushFeedbackSender;
import com.rallerel.mpdt.statistics.push2.GetuiPushReporter;
import json.JsonUtils;
import com.cyvenor.push.domain.entity.PushChannelEntity;
import com.cyvenor.push.domain.entity.PushMsgEntity;
import com.cyvenor.push.domain.entity.PushNotifyMsgEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.HttpTask;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   :远程推送数据管理器，主要处理和后台交互逻辑
 */

public class PushRemoteDataManager {
    private static final String TAG = "PushRemoteDataManager";

    /**
     * Built on the shared network thread pool; httpClient runs its requests on this executor.
     */
    private TaskExecutor taskExecutor;
    private HttpTask httpClient;
    /**
     * Static and weak: the Activity from the latest initPushChannel call that received one is
     * shared by every getContext call, and holding it weakly keeps the long-lived singleton from
     * keeping a finished screen in memory.
     */
    private static WeakReference<Activity> activityRef;

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE once, thread-safely, the first
     * time getInstance touches this class, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final PushRemoteDataManager INSTANCE = new PushRemoteDataManager();
    }

    public static PushRemoteDataManager getInstance() {
        return PushRemoteDataManager.SingletonHolder.INSTANCE;
    }

    private PushRemoteDataManager() {
        taskExecutor = new TaskExecutor(ThreadManager.getNetWorkExecutorService(), false);
        // Built with the application context from AppContextHolder, so the singleton's HTTP client
        // holds no screen context.
        httpClient = new HttpTask(AppContextHolder.getContext(), taskExecutor, null);
    }

    /**
     * 获取可用推送通道列表
     * 传入的 context 若为 Activity，会以弱引用记录，后续初始化推送通道时优先使用
     * <p>
     * romVer    当前手机rom版本
     * channel   请求推送通道，如 2 代表极光，13 代表华为
     */
    public void initPushChannel(@Nullable Context context) {
        Log.i(TAG, "initPushChannel");
        // Only an Activity is remembered; an application context or null leaves any earlier
        // reference in place.
        if (context instanceof Activity) {
            activityRef = new WeakReference<Activity>((Activity) context);
        }
        HttpParams params = new ImgoHttpParams();
        params.put("romVer", DeviceInfo.getRomVersion());
        // Tells the server which channels this build can use, as built by PushFirmFactory, for
        // example 2 for JPush or 13 for Huawei per the method doc.
        params.put("channel", PushFirmFactory.buildChannelParams());
        // Caching is on for this request, but previewCache does nothing, so channels are started
        // only from success or failure.
        httpClient.setCacheEnabled(true).startRequest(
                "https://push.example/v2/mpns/getInitChannel",
                params, new ImgoHttpCallBack() {
                    @Override
                    public void success(Object o) {
                        handleSuccess((PushChannelEntity) o);
                    }

                    @Override
                    public void previewCache(Object o) {
                        handlePreview((PushChannelEntity) o);
                    }

                    @Override
                    public void failed(@Nullable Object o, int triggerType, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                        handleFailure((PushChannelEntity) o, triggerType, errorCode, msg, e);
                    }

                    public void handleSuccess(PushChannelEntity entity) {
                        // The config is saved even when entity or its data is null; the null check
                        // below guards only the start loop.
                        PushFirmFactory.saveChannelConfig(entity);
                        if (entity != null && entity.data != null) {
                            for (PushChannelEntity.DataBean bean : entity.data) {
                                // Starts each listed channel with getContext(), which is the
                                // remembered Activity if it is still alive and otherwise the
                                // application context; a channel listed twice is started twice.
                                PushFirmFactory.initFirm(bean.channel, PushRemoteDataManager.this.getContext());
                            }
                        }
                    }

                    public void handlePreview(PushChannelEntity o) {
                        //nothing to do
                    }

                    public void handleFailure(@Nullable PushChannelEntity o, int triggerType, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                        //使用缓存的通道配置，没有缓存时使用第一个支持的通道，都没有则使用极光推送
                        try {
                            // If the stored preference yields null, the default entity below is
                            // built. Any exception while reading or starting channels is caught
                            // and only printed, so this callback never throws.
                            PushChannelEntity entity = (PushChannelEntity) JsonUtils.fromJson(PreferenceHelper.getString("pref_key_push_init_channel"), (Type) PushChannelEntity.class);
                            if (entity == null) {
                                entity = new PushChannelEntity();
                                entity.data = new ArrayList<>();
                                PushChannelEntity.DataBean dataBean = new PushChannelEntity.DataBean();
                                List<Integer> channels = PushFirmFactory.getSupportedChannels();
                                // Example: if getSupportedChannels returns [13, 2], only channel
                                // 13 is started; an empty list gives channel 2.
                                if (!channels.isEmpty()) {
                                    dataBean.channel = channels.get(0);
                                } else {
                                    dataBean.channel = 2;
                                }
                                entity.data.add(dataBean);
                            }
                            for (PushChannelEntity.DataBean bean : entity.data) {
                                PushFirmFactory.initFirm(bean.channel, PushRemoteDataManager.this.getContext());
                            }
                        } catch (Throwable e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 上报推送点开
     *
     * @param pushMsg 推送消息，payloadStr 中追加 jgmsgid 与 msgty=2 后上报
     */
    public void reportPushOpened(PushMsgEntity pushMsg) {
        // The whole report is inside one try, so any failure, including a null pushMsg, is only
        // printed.
        try {
            GlobalState.getInstance().ipAddress = pushMsg.firmMsgId;
            GlobalState.getInstance().deviceModel = pushMsg.firmMsgId;
            String payStr = "";
            try {
                // Example: payloadStr {"a":1} with firmMsgId "x" becomes
                // {"a":1,"jgmsgid":"x","msgty":2}. If payloadStr is not valid JSON, the event is
                // still sent with an empty payload string.
                JSONObject pm = new JSONObject(pushMsg.payloadStr);
                pm.put("jgmsgid", pushMsg.firmMsgId);
                pm.put("msgty", 2);
                payStr = pm.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(TAG, "" + e.getMessage());
            }
            // Event type "ma" is shared with reportNotificationReceived;
            // reportNotificationDisplayed sends "ms".
            EventClickData ecd = new EventClickData("ma", payStr);
            ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(ecd);
            //增加推送反馈
            PushFeedbackSender.sendFeedback(90001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通知栏推送到达
     *
     * @param pushMsg 推送消息，notificationExtras 解析后上报，msgty=1；
     *                push_id 不为空时作为 msgid 一并上报
     */
    public void reportNotificationReceived(PushMsgEntity pushMsg) {
        try {
            MLog.i("0", "PushRemoteDataManager", "msgReceivedReport4Notification  pushMsgEntity:" + pushMsg);

            // A null message sends nothing: no click event and no feedback code.
            if (pushMsg != null) {
                // Unlike the other two reports, the JSON here comes from push_json inside the
                // parsed notificationExtras, not from payloadStr.
                PushNotifyMsgEntity ak = JSON.parseObject(pushMsg.notificationExtras, PushNotifyMsgEntity.class);
                String payStr = "";
                try {
                    JSONObject pm = new JSONObject(ak.push_json);
                    // msgid is added only when push_id is non-empty. jgmsgid is always written, as
                    // an empty string when firmMsgId is null.
                    if (!TextUtils.isEmpty(ak.push_id)) {
                        pm.put("msgid", ak.push_id);
                    }
                    pm.put("jgmsgid", pushMsg.firmMsgId == null ? "" : pushMsg.firmMsgId);
                    // msgty 1 is used here for arrival, against 2 in the open and display reports.
                    pm.put("msgty", 1);
                    payStr = pm.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(TAG, "" + e.getMessage());
                }
                EventClickData ecd = new EventClickData("ma", payStr);
                ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(ecd);
                //增加推送反馈
                PushFeedbackSender.sendFeedback(90001);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知栏消息展示上报，仅在通知权限开启时上报
     *
     * @param pushMsgEntity 推送消息
     */
    public void reportNotificationDisplayed(PushMsgEntity pushMsgEntity) {
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(AppContextHolder.getContext());
            // With notifications turned off for the app, nothing is reported: no event and no
            // feedback code.
            boolean isOpened = manager.areNotificationsEnabled();
            if (isOpened) {
                String payStr = "";
                try {
                    JSONObject pm = new JSONObject(pushMsgEntity.payloadStr);
                    // msgid comes from the entity's own pushId here, not from notificationExtras.
                    if (!TextUtils.isEmpty(pushMsgEntity.pushId)) {
                        pm.put("msgid", pushMsgEntity.pushId);
                    }
                    // Unlike the arrival report, firmMsgId is put as it is; org.json's put with a
                    // null value removes the key, so a null id leaves jgmsgid out.
                    pm.put("jgmsgid", pushMsgEntity.firmMsgId);
                    pm.put("msgty", 2);
                    payStr = pm.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(TAG, "" + e.getMessage());
                }
                EventClickData ecd = new EventClickData("ms", payStr);
                ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(ecd);
                //增加推送反馈
                PushFeedbackSender.sendFeedback(90002);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * app 启动时上报 regid
     */
    public void reportAppStart() {
        reportRegIdOpened("appstart");
    }


    /**
     * regid上报
     *
     * @param action 上报动作，如 appstart
     */
    public void reportRegIdOpened(String action) {
        try {
            MLog.i("0", "PushRemoteDataManager", "reportOpenedPushRegId not hasOpenedPushSDK" + action);

            // With no firms in PushFirmFactory, the method only logs and returns, so nothing is
            // reported.
            if (!PushFirmFactory.hasFirms()) {
                MLog.i("0", "PushRemoteDataManager", "reportOpenedPushRegId not hasOpenedPushSDK");
                return;
            }

            PushReportData data = new PushReportData();

            // The token argument is the JSON text of PushFirmFactory's log reports.
            String pushToken = JSON.toJSONString(PushFirmFactory.getPushLogReports());
            String switchStr = DeviceInfo.getNotificationSwitch();
            // data is a freshly constructed PushReportData, and the notification-switch string is
            // passed for two separate arguments.
            GetuiPushReporter.create(AppContextHolder.getContext()).reportParseLog(data, switchStr, switchStr, action, pushToken);
            MLog.i("0", "PushRemoteDataManager", "reportOpenedPushRegId not hasOpenedPushSDK data:" + data
                    + ",switchStr:" + switchStr
                    + ",action:" + action
                    + ",pushToken:" + pushToken
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private Context getContext() {
        // Returns the remembered Activity while it is still reachable; otherwise it returns the
        // application context.
        return activityRef != null && activityRef.get() != null ? activityRef.get() : AppContextHolder.getContext();
    }
}
