/*
 * Handles three push events delivered through TrackerHandler: registration data (onDestroy), a
 * pass-through message (onCreate) and a notification click (onAttach). On registration it reports
 * the device push alias through the Tracker listener and signals app start to
 * PushRemoteDataManager. A pass-through message is reported as received, and when the push switch
 * is on its JSON payload becomes a local notification built by PushNotification. A click parses
 * the notification extras and launches the same NotificationTempActivity with the same extra keys,
 * so both paths feed one screen.
 */
package app.push.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.cyvenor.net.entity.PushMes;
import com.rallerel.oversea.push.domain.entity.PushMsgEntity;
import com.rallerel.oversea.push.domain.entity.PushNotifyMsgEntity;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import app.core.AppContext;
import app.log4.LogController;
import app.push.R;
import app.tracking.lifecycle.Tracker;
import app.tracking.lifecycle.TrackerHandler;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.PendingIntentUtils;
import hook.ImgoContextManager;
import push2.PushRemoteDataManager;

public class PushMsgReceiver extends TrackerHandler<PushMsgEntity> {
    public static final String TAG = "MGPushMsgReceiver";
    @Nullable
    public Tracker listener;

    public PushMsgReceiver(@Nullable Tracker listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy(PushMsgEntity pushMsg) {
        LogController.logInfo("0", TAG, "onRegisterData -> " + pushMsg);
        Context context = AppContext.getContext();
        // reportAppStart runs whenever this guard passes, even if the alias is empty or rejected
        // by isValidTag.
        if (context != null && pushMsg != null && this.listener != null) {
            Set<String> set = new LinkedHashSet<String>();
            String alias = DeviceInfo.getPushAlias();
            if (!TextUtils.isEmpty(alias) && isValidTag(alias)) {
                set.add(alias);
                // The sequence number is an arbitrary random int, possibly negative.
                int seq = new Random().nextInt();
                this.listener.report(context, set, seq);
            }
            PushRemoteDataManager.getInstance().reportAppStart();
        }

    }

    /**
     * Matches a whole string of one or more CJK ideographs (U+4E00 to U+9FA5), ASCII letters,
     * digits, underscore or any of !@#$&*+=.| ; for example "user_01" passes, while "a b" (space)
     * and the empty string fail. The pattern is recompiled on every call.
     */
    public static boolean isValidTag(String tag) {
        String regex = "^[\\u4e00-\\u9fa50-9a-zA-Z_!@#$&*+=.|]+$";
        return Pattern.compile(regex).matcher(tag).matches();
    }

    @Override
    public void onCreate(final PushMsgEntity pushMsg) {
        LogController.logInfo("0", TAG, "onNewThroughMsg -> " + pushMsg);
        if (pushMsg == null) {
            return;
        }
        final String payloadStr = pushMsg.payloadStr;
        // The receipt is reported before any payload or switch check, so empty payloads and
        // disabled notifications are still reported.
        PushRemoteDataManager.getInstance().reportMsgReceived(pushMsg);
        if (!TextUtils.isEmpty(payloadStr)) {
            String pushSwitch = DeviceInfo.getPushSwitch();
            // Only the exact string "1" enables notifications; null or any other value skips them
            // silently.
            if ("1".equals(pushSwitch)) {
                Logger2.info(TAG, "onReceiveMessageData -- call notify() to send Notification." + " it's payloadStr = " + payloadStr);
                try {
                    final Context context = AppContext.getContext();
                    // A parse failure or a null context lands in the catch and no notification is
                    // shown.
                    final PushMes pushMes = JSON.parseObject(pushMsg.payloadStr, PushMes.class);
                    Intent intent = new Intent();
                    intent.setClassName(context, "com.cyvenor.notification.ui.NotificationTempActivity");
                    intent.putExtra("push_id", pushMsg.pushId == null ? "" : pushMsg.pushId);
                    intent.putExtra("msg_id", pushMsg.firmMsgId == null ? "" : pushMsg.firmMsgId);
                    intent.putExtra("push_json", pushMsg.payloadStr == null ? "" : pushMsg.payloadStr);
                    intent.putExtra("rom_type", pushMsg.romType);
                    intent.putExtra(PushNotification.EXTRA_NOTIFICATION_TYPE, PushNotification.TYPE_DEFAULT);
                    // The pending-intent request code and the notification id are each drawn from
                    // 0 to 9999. Separate messages therefore normally get their own notification
                    // and intent instead of updating one another through FLAG_UPDATE_CURRENT,
                    // though equal draws can happen.
                    Random wheel = new Random();
                    PendingIntent contentIntent = PendingIntentUtils.getActivityPendingIntent(context, wheel.nextInt(10000), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    final PushNotification notification = new PushNotification(context, contentIntent, wheel.nextInt(10000));
                    // Showing is posted to the main looper; exceptions thrown inside run() happen
                    // later and are not caught by the surrounding catch.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The app name resource becomes the notification title and the payload
                            // title its body text.
                            notification.showNotification(context.getResources().getString(R.string.push_app_name),
                                    pushMes.getTitle(),
                                    pushMes.getImageUrl());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAttach(PushMsgEntity pushMsgEntity, Context context) {
        try {
            LogController.logInfo("0", TAG, "NotificationTemp openActivity4Notification open");
            if (pushMsgEntity != null) {
                // push_id and push_json come from the parsed extras here, while msg_id and
                // rom_type still come from the entity. If parsing fails or yields null, the
                // Throwable catch below logs it and no activity is started.
                PushNotifyMsgEntity mes = JSON.parseObject(pushMsgEntity.notificationExtras, PushNotifyMsgEntity.class);
                Log.i(TAG, "NotificationTemp openActivity4Notification  pushMsgEntity :" + pushMsgEntity + ",mes:" + mes);

                Intent intent = new Intent();
                intent.setClassName(context, "com.cyvenor.notification.ui.NotificationTempActivity");
                intent.putExtra("push_id", mes.push_id != null ? mes.push_id : "");
                intent.putExtra("msg_id", pushMsgEntity.firmMsgId != null ? pushMsgEntity.firmMsgId : "");
                intent.putExtra("push_json", mes.push_json != null ? mes.push_json : "");
                intent.putExtra("rom_type", pushMsgEntity.romType);
                intent.putExtra(PushNotification.EXTRA_NOTIFICATION_TYPE, PushNotification.TYPE_DEFAULT);
                // NEW_TASK is required because the context passed in may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ImgoContextManager.startActivity2(intent);

                context.startActivity(intent);
            }
        } catch (Throwable throwable) {
            Log.i(TAG, "NotificationTemp openActivity4Notification  throwable:" + throwable.getMessage());
            throwable.printStackTrace();
        }
    }
}
