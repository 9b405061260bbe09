/*
 * Receives the push SDK's callbacks and turns them into app behaviour. A new client id is saved to
 * preferences and reported once. The channel tag, plus TEST in test builds, is then sent to
 * PushManager. A transmitted message is decoded to text, and its task and message ids are stored
 * in AppSession before it is reported through reportMessageClick. If push is enabled in settings,
 * it is parsed as PushMes and shown as a notification that opens NotificationTempActivity. Command
 * results are dispatched by action code, and the remaining callbacks are empty.
 */
package com.rallerel.imgo.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.imgo.global.AppSession;
import com.rallerel.imgo.util.SystemUtil;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.PrefUtil;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.HeartbeatData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.mpdt.statistics.push.StatisticsSender;
import com.rallerel.mpdt.statistics.event.EventTracker;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import json.JsonUtils;
import com.cyvenor.net.entity.PushMes;
import com.cyvenor.notification.PushNotifier;
import com.cyvenor.notification.ui.NotificationTempActivity;
import com.cyvenor.ui.ImgoApplication;

import java.util.Random;

/**
 * 推送处理服务
 */
public final class ImgoPushService extends GTIntentService {
    private static final String TAG = "ImgoPushService";
    private static final boolean DEBUG = false;

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

    /**
     * 收到推送的通知id(clientid)
     */
    @Override
    public void onReceiveClientId(Context context, String s) {
        // With a null context nothing is saved, tagged or reported.
        if (null == context) return;
        PrefUtil.putString("push_cid", s);
        setPushTags(context);
        // The flag is written before the report. While it stays true, later client ids are saved
        // and tagged but not reported.
        if (!PrefUtil.getBoolean("push_cid_has_send", false)) {
            PrefUtil.putBoolean("push_cid_has_send", true);
            HeartbeatData data = new HeartbeatData();
            StatisticsSender.getInstance(ImgoApplication.getContext()).reportClientId(data, SystemUtil.isPushEnabled() ? "1" : "0"
                    , DeviceUtils.getDeviceId(), "appstart", s, DeviceUtils.getAppVersion());
        }
    }

    /**
     * 收到推送的消息在onReceiveMessageData中处理方法
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        if (null == context || null == gtTransmitMessage)
            return;
        String appId = gtTransmitMessage.getAppid();
        String clientId = gtTransmitMessage.getClientId();
        String taskId = gtTransmitMessage.getTaskId();
        String messageId = gtTransmitMessage.getMessageId();
        String pkgName = gtTransmitMessage.getPkgName();
        byte[] payload = gtTransmitMessage.getPayload();
        // The ids are stored on the session even when the payload turns out to be empty.
        AppSession.getInstance().pushTaskId = taskId;
        AppSession.getInstance().pushMessageId = messageId;
        String data = null;
        // new String(byte[]) decodes with the platform default charset. A null or zero-length
        // payload leaves data null, and the method returns.
        if (payload != null && payload.length > 0)
            data = new String(payload);

        if (TextUtils.isEmpty(data)) return;

        // The report runs whether or not push is enabled; only the notification depends on
        // SystemUtil.isPushEnabled().
        reportMessageClick(taskId, data);

        if (SystemUtil.isPushEnabled())
            showPushNotification(context, taskId, data);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        if (null == context || null == gtCmdMessage) return;

        int action = gtCmdMessage.getAction();
        if (10009 == action) {// 设置Tag的结果
            // The casts rely on a SetTagCmdMessage arriving with 10009 and a FeedbackCmdMessage
            // with 10006; any other action is ignored.
            handleSetTagResult((SetTagCmdMessage) gtCmdMessage);
        } else if (10006 == action) {// 第三方回执
            handleFeedback((FeedbackCmdMessage) gtCmdMessage);
        }
    }

    /**
     * 展示push
     */
    private void showPushNotification(Context context, String messageId, String message) {
        // Any parse or build failure is printed and swallowed, and then neither the notification
        // nor its reports happen.
        try {
            final PushMes pushMes = JSON.parseObject(message, PushMes.class);

            Intent intent = new Intent();
            intent.setClass(context, NotificationTempActivity.class);
            // The taskId passed in by onReceiveMessageData arrives here as messageId and travels
            // as push_id together with the raw JSON.
            intent.putExtra("push_id", messageId);
            intent.putExtra("push_json", message);
            intent.putExtra("notification_type", 1);

            // The request code is random in 0..9999, so separate pushes usually get distinct
            // PendingIntents. With one fixed code, FLAG_UPDATE_CURRENT would overwrite the extras
            // of an earlier notification.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(10000), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            final PushNotifier notifier = new PushNotifier(context, pendingIntent, new Random().nextInt(10000));

            // show is posted to the main looper so it runs on the UI thread. The reports below can
            // therefore run before the notification is actually displayed.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifier.show(context.getResources().getString(R.string.mg_app_name), pushMes.getTitle(), pushMes.getImageUrl());
                }
            });

            // reportNotificationShown sets msgid and msgty on the same PushMes whose title and
            // image URL the posted Runnable reads.
            reportNotificationShown(messageId, pushMes);
            StatisticsSender.getInstance(ImgoApplication.getContext()).reportPushMessage(1, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Push的Tags
     */
    private void setPushTags(Context context) {
        if (context == null) return;
        //  tag设置
        Tag tag = new Tag();
        // The channel tag always takes index 0.
        tag.setName(DeviceUtils.getChannel());
        Tag testTag = new Tag();
        int tagCount = 1;
        if (GlobalConfig2.testEnv) {
            testTag.setName("TEST");
            tagCount = tagCount + 1;
        }
        if (tagCount > 0) {
            Tag[] arrTag = new Tag[tagCount];
            arrTag[0] = tag;
            // Example: in a test environment tagCount is 2, so --tagCount writes TEST to index 1.
            // Otherwise the array holds only the channel tag.
            if (GlobalConfig2.testEnv) arrTag[--tagCount] = testTag;
            // The current time in milliseconds serves as the sequence number of this tag request.
            PushManager.getInstance().setTag(context, arrTag, String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * 汇报收到的消息
     */
    private void reportMessageClick(String msgId, String push_message) {
        try {
            // The text is parsed on its own here, apart from showPushNotification. msgid becomes
            // the task id and msgty 2 before it is serialized into an "ma" event.
            PushMes pushMes = JSON.parseObject(push_message, PushMes.class);
            pushMes.setMsgid(msgId);
            pushMes.setMsgty(2);
            String json = JsonUtils.toJson(pushMes, PushMes.class).toString();
            EventClickData eventClickData = new EventClickData("ma", json);
            BigDataReporter.getInstance(ImgoApplication.getContext()).report(eventClickData);

            // Exceptions are printed and swallowed, so a failed report never stops the
            // notification from being shown.
            EventTracker.track(90001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 汇报通知展示
     */
    private void reportNotificationShown(String msgId, PushMes push_message) {
        try {
            // This uses AppContextHolder's context; when the system blocks notifications, nothing
            // is reported.
            boolean enabled = NotificationManagerCompat.from(AppContextHolder.getContext()).areNotificationsEnabled();
            if (enabled) {//系统通知栏开启才算显示
                push_message.setMsgid(msgId);
                push_message.setMsgty(2);
                String json = JsonUtils.toJson(push_message, PushMes.class).toString();
                EventClickData eventClickData = new EventClickData("ms", json);
                BigDataReporter.getInstance(AppContextHolder.getContext()).report(eventClickData);

                EventTracker.track(90002);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag的回调
     */
    private void handleSetTagResult(@NonNull SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        switch (ParseUtils.parseInt(code)) {
            default:
                break;
        }
    }

    /**
     * 回调
     */
    private void handleFeedback(@NonNull FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskId = feedbackCmdMsg.getTaskId();
        String actionId = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();
    }
}
