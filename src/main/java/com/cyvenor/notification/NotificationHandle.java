/*
 * Handles push-message callbacks: it posts a local notification for an incoming push, opens
 * NotificationTempActivity when a notification is tapped, stores the push registration id, and
 * sends receipt, click and notification-enabled events to the statistics reporters. For showing a
 * notification, the push JSON is parsed, and the tap intent carries the push and message ids, the
 * raw JSON and the ROM type as String or int extras. For reporting, the push JSON is copied into a
 * JSONObject, message ids and an msgty type are added, and the result is passed on to
 * BigDataReporter and EventReporter. The only shared state it writes is GlobalConfig's push
 * message id fields and SpUtil preferences.
 */
package com.cyvenor.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.PushCidUtil;
import com.rallerel.imgo.util.SpUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.mpdt.statistics.event.EventReporter;
import com.rallerel.mpdt.statistics.push.StatisticsHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.PushMes;
import com.cyvenor.net.entity.PushNotificationEntity;
import com.cyvenor.notification.ui.NotificationTempActivity;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.push.core.handler.PushMessageHandler;
import com.cyvenor.push.core.model.PushMessage;
import com.cyvenor.ui.ImgoApplication;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHandle implements PushMessageHandler {
    private static final String TAG = "NotificationHandle";
    private static final String BRAND_HUAWEI = "HUAWEI";
    private static final String BRAND_HONOR = "HONOR";

    @Override
    public void showMsg(final Context context, PushMessage message) {
        MLog.i("0", TAG, "NotificationTemp showMsg open");
        try {
            // A missing or malformed pushJson returns here or ends in an exception caught below,
            // so nothing is shown or reported.
            final PushMes pushMes = JSON.parseObject(message.pushJson, PushMes.class);
            if (pushMes == null) {
                return;
            }
            // Null ids and JSON become empty strings, so NotificationTempActivity always receives
            // non-null String extras.
            Intent i = new Intent();
            i.setClass(context, NotificationTempActivity.class);
            i.putExtra("push_id", message.pushId == null ? "" : message.pushId);
            i.putExtra("msg_id", message.msgId == null ? "" : message.msgId);
            i.putExtra("push_json", message.pushJson == null ? "" : message.pushJson);
            i.putExtra("rom_type", message.romType);
            i.putExtra("notification_type", 1);
            // PendingIntents that differ only in extras count as the same, so a random request
            // code from 0 to 9999 keeps each notification's extras separate under
            // FLAG_UPDATE_CURRENT, unless two codes collide.
            PendingIntent pi = PendingIntent.getActivity(context, new Random().nextInt(10000), i, PendingIntent.FLAG_UPDATE_CURRENT);
            final NotificationBuilder builder = new NotificationBuilder(context, pi, new Random().nextInt(10000));
            // The builder is shown on the main thread, whatever thread showMsg runs on; the report
            // below is sent without waiting for it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    builder.show(context.getResources().getString(R.string.mg_app_name),
                            pushMes.getTitle(), pushMes.getImageUrl());
                }
            });
            StatisticsHelper.getInstance(ImgoApplication.getContext()).report(1,
                    message.pushJson == null ? "" : message.pushJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void openActivity4Notification(final Context context, PushMessage pushMessage) {
        MLog.i("0", TAG, "NotificationTemp openActivity4Notification open");
        try {
            if (pushMessage == null) {
                return;
            }
            // push_id and push_json come from the parsed notificationJson, while msg_id and
            // rom_type come from the message itself; a null parse result throws when its fields
            // are read, and that is caught below.
            PushNotificationEntity mes = JSON.parseObject(pushMessage.notificationJson, PushNotificationEntity.class);
            MLog.i("0", TAG, "NotificationTemp openActivity4Notification  pushMsgEntity :" + pushMessage + ",mes:" + mes);
            Intent intent = new Intent(context, NotificationTempActivity.class);
            intent.putExtra("push_id", mes.push_id == null ? "" : mes.push_id);
            intent.putExtra("msg_id", pushMessage.msgId == null ? "" : pushMessage.msgId);
            intent.putExtra("push_json", mes.push_json == null ? "" : mes.push_json);
            intent.putExtra("rom_type", pushMessage.romType);
            intent.putExtra("notification_type", 1);
            // Needed because the context may not be an Activity, and Android requires a new task
            // to start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            MLog.i("0", TAG, "NotificationTemp openActivity4Notification  throwable:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void reportClick(PushMessage pushMessage) {
        // pushMessage must be non-null, because these two assignments sit outside the try; both
        // fields get the same msgId.
        GlobalConfig.getInstance().pushMsgId = pushMessage.msgId;
        GlobalConfig.getInstance().pushMsgIdReported = pushMessage.msgId;
        try {
            String data = "";
            // If the JSON fails to parse, data stays "" and the click event is still reported.
            try {
                JSONObject jObject = new JSONObject(pushMessage.pushJson);
                // For example, pushJson {"a":1} with msgId "m" becomes
                // {"a":1,"jgmsgid":"m","msgty":2}, where 2 marks a click.
                jObject.put("jgmsgid", pushMessage.msgId);
                jObject.put("msgty", 2);
                data = jObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(TAG, "" + e.getMessage());
            }
            EventClickData eventClickData = new EventClickData("ma", data);
            BigDataReporter.getInstance(ImgoApplication.getContext()).report(eventClickData);
            EventReporter.report(90001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportMsgReceived(PushMessage pushMessage) {
        LogUtil.d(TAG, "msgReceivedReport4Notification  pushMsgEntity:" + pushMessage);
        if (pushMessage != null) {
            try {
                PushNotificationEntity mes = JSON.parseObject(pushMessage.notificationJson,
                        PushNotificationEntity.class);
                String data = "";
                try {
                    // msgid is added only when push_id is non-empty, jgmsgid falls back to "", and
                    // msgty 1 marks a receipt, unlike the 2 used for clicks.
                    JSONObject jObject = new JSONObject(mes.push_json);
                    if (!TextUtils.isEmpty(mes.push_id)) {
                        jObject.put("msgid", mes.push_id);
                    }
                    jObject.put("jgmsgid", pushMessage.msgId == null ? "" : pushMessage.msgId);
                    jObject.put("msgty", 1);
                    data = jObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(TAG, "" + e.getMessage());
                }
                EventClickData eventClickData = new EventClickData("ma", data);
                BigDataReporter.getInstance(ImgoApplication.getContext()).report(eventClickData);
                EventReporter.report(90001);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void reportNotificationEnabled(PushMessage pushMessage) {
        try {
            // The event is sent only when the app's notifications are enabled; otherwise nothing
            // is reported.
            if (NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled()) {
                String data = "";
                try {
                    JSONObject jObject = new JSONObject(pushMessage.pushJson);
                    if (!TextUtils.isEmpty(pushMessage.pushId)) {
                        jObject.put("msgid", pushMessage.pushId);
                    }
                    jObject.put("jgmsgid", pushMessage.msgId);
                    jObject.put("msgty", 2);
                    data = jObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(TAG, "" + e.getMessage());
                }
                // This event uses type "ms" and event 90002, while receipts and clicks use "ma"
                // and 90001.
                EventClickData eventClickData = new EventClickData("ms", data);
                BigDataReporter.getInstance(AppContext.getContext()).report(eventClickData);
                EventReporter.report(90002);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void regIdReport(PushMessage pushMessage) {
        // For channel type 2, the id is stored under "push_cid" and reported as "appstart"; for
        // any other type, it is saved through PushCidUtil together with the channel type and
        // reported as "romRegister".
        if (pushMessage.channelType == 2) {
            SpUtil.putString("push_cid", pushMessage.regId);
            PushAlertHelper.getInstance().reportPushRegid("appstart");
        } else {
            PushCidUtil.saveCid(pushMessage.regId);
            SpUtil.putInt("pref_key_push_mf_channel_type", pushMessage.channelType);
            PushAlertHelper.getInstance().reportPushRegid("romRegister");
        }
    }

    private static boolean isHuaweiDevice() {
        try {
            MLog.i("0", TAG, "NotificationTemp isHuawei Build.MANUFACTURER:" + Build.MANUFACTURER + ",Build.BRAND:" + Build.BRAND);
            // Matching is case-insensitive: brand "honor" upper-cases to "HONOR" and returns true;
            // otherwise only the manufacturer is checked, for HUAWEI. Any exception yields false.
            if (!TextUtils.isEmpty(Build.BRAND)
                    && (Build.BRAND.toUpperCase().contains(BRAND_HUAWEI) || Build.BRAND.toUpperCase().contains(BRAND_HONOR))) {
                return true;
            }
            return Build.MANUFACTURER.toUpperCase().contains(BRAND_HUAWEI);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
