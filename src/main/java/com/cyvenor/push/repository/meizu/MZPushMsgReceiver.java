/*
 * Receives the push SDK's callbacks and turns the ones it handles into PushMessageEntity objects
 * for the app's own push layer. Pass-through messages, registrations and notification clicks go to
 * a PushHandler that is built fresh for each call, while notification arrivals go to the shared
 * PushRouter instance. Each callback fills only the fields it has, such as content, task id or
 * push id. The other text fields stay empty, and both numeric slots get 14. Deletion, unregister,
 * switch-status and subscription callbacks do nothing.
 */
package com.cyvenor.push.repository.meizu;

import android.content.Context;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.cyvenor.push.R;
import com.cyvenor.push.domain.entity.PushMessageEntity;
import com.cyvenor.push.handler.PushHandler;
import com.cyvenor.push.repository.PushRepositoryFactory;
import com.cyvenor.push.repository.PushRouter;

/**
 * 消息接收类，继承MzPushMessageReceiver处理推送回调
 */

public class MZPushMsgReceiver extends MzPushMessageReceiver {
    private static final String TAG = "MZPushMsgReceiver";

    /**
     * 接收到透传消息
     *
     * @param context context
     * @param s       自定义内容
     */
    @Override
    public void onMessage(Context context, String s) {
        // The base implementation runs first. Then the raw custom-content string becomes the third
        // entity argument, with no task id and no push id.
        super.onMessage(context, s);
        Log.i(TAG, "onReceivePassThroughMessage is called. " + s);
        PushMessageEntity pushMessage = new PushMessageEntity(
                "", "",
                s, "",
                "",
                14, 14,
                ""
        );
        // A new PushHandler is made for this one message, and no handler is kept between
        // callbacks.
        getPushHandler().handleMessage(pushMessage);
    }

    /**
     * 设置通知栏小图标
     */
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
        Log.i(TAG, "onUpdateNotificationBuilder " + builder);
        if (null != builder) {
            // Only the status bar small icon is set here, and a null builder is skipped instead of
            // dereferenced.
            builder.setmStatusbarIcon(R.drawable.mz_push_notification_small_icon);
        }
    }

    /**
     * 接收到Push_Id，及接入注册成功回调
     *
     * @param context context
     * @param pushId  pushId
     */
    @Override
    public void onRegister(Context context, String pushId) {
        Log.i(TAG, "onUpdateNotificationBuilder pushId:" + pushId);
        // The push id goes into the fifth argument while content and task id stay empty.
        // onRegisterStatus builds the same shape of entity and also calls handleRegister, so the
        // two entry points must stay in step.
        PushMessageEntity pushMessage = new PushMessageEntity(
                "", "",
                "", "",
                pushId,
                14, 14,
                ""
        );
        getPushHandler().handleRegister(pushMessage);
    }

    /**
     * 接收到通知消息
     *
     * @param context context
     * @param message 通知消息
     */
    @Override
    public void onNotificationArrived(Context context, MzPushMessage message) {
        // A null message ends the callback with nothing logged or forwarded.
        if (message == null) {
            return;
        }
        Log.i(TAG, "onNotificationArrived :" + message.toString());
        PushMessageEntity pushMessage = new PushMessageEntity(
                "", message.getTaskId(),
                message.getContent(), "",
                "",
                14, 14,
                ""
        );
        // Arrivals go to the PushRouter singleton rather than to a PushHandler, unlike the click
        // and pass-through paths.
        PushRouter.getInstance().handleNotificationArrived(pushMessage);
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {

    }

    /**
     * 接收到用户点击通知消息
     *
     * @param context context
     * @param message 通知消息
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage message) {
        if (message == null) {
            return;
        }
        Log.i(TAG, "onNotificationClicked :" + message.toString());
        // This has the same entity shape as an arrival: task id second, content third.
        PushMessageEntity pushMessage = new PushMessageEntity(
                "", message.getTaskId(),
                message.getContent(), "",
                "",
                14, 14,
                ""
        );
        // This is the only handler call in the class that also receives the Context.
        getPushHandler().handleNotificationClick(pushMessage, context);
    }

    /**
     * 反注册回调
     *
     * @param context context
     * @param b       boolean
     */
    @Override
    public void onUnRegister(Context context, boolean b) {

    }

    /**
     * 通知开关回调
     *
     * @param context           context
     * @param pushSwitchStatus  pushSwitchStatus
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    /**
     * 接入注册结果
     *
     * @param context        context
     * @param registerStatus registerStatus
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // A null status is dropped before getPushId() could be called on it.
        if (registerStatus == null) {
            return;
        }
        Log.i(TAG, "onRegisterStatus :" + registerStatus.toString());
        PushMessageEntity pushMessage = new PushMessageEntity(
                "", "",
                "", "",
                registerStatus.getPushId(),
                14, 14,
                ""
        );
        getPushHandler().handleRegister(pushMessage);
    }

    /**
     * 反注册结果
     *
     * @param context          context
     * @param unRegisterStatus unRegisterStatus
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    /**
     * 标签订阅结果
     *
     * @param context           context
     * @param subTagsStatus     subTagsStatus
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    /**
     * 别名订阅结果
     *
     * @param context           context
     * @param subAliasStatus    subAliasStatus
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    private PushHandler getPushHandler() {
        // Wraps the repository the factory returns for code 14 in a new handler on every call.
        // Nothing is cached, so each callback uses whatever the factory hands back at that moment.
        return new PushHandler(PushRepositoryFactory.getRepository(14));
    }
}
