/*
 * Firebase messaging service that turns incoming data messages and token refreshes into
 * PushMsgEntity objects and hands them to a PushMsgReceiver built for channel 4. Messages go to
 * the receiver's onCreate, while new tokens are first saved in preferences and then passed to its
 * onDestroy. Deletion, send and send-error callbacks are only logged.
 */
package com.rallerel.oversea.push.repository.google;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rallerel.oversea.push.domain.entity.PushMsgEntity;

import app.push.notify.PushMsgReceiver;

import push2.PushFirmFactory;

import app.util7.PrefsKeys;

import app.log4.LogController;

public class GoogleMsgService extends FirebaseMessagingService {

    public static final String TAG = "GooglePush";

    /**
     * Builds a new receiver on every call, so no handler state carries over between messages.
     */
    public final PushMsgReceiver getPushHandler(){
        return new PushMsgReceiver(PushFirmFactory.getChannel(4));
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        LogController.logInfo("0", TAG, "GoogleMsgService onDeletedMessages ----");
    }

    /**
     * 消息下发
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage msg) {
        super.onMessageReceived(msg);
        LogController.logInfo("0", TAG, "GoogleMsgService onMessageReceived " + "++++ Data: " + msg.getData());
        // data-only messages carry no notification
        if (msg.getNotification() != null) {
            LogController.logInfo("0", TAG, "GoogleMsgService onMessageReceived ++++ Notification [" + "  title:" + msg.getNotification().getTitle()
                        + " body:" + msg.getNotification().getBody() + " channelId:" + msg.getNotification().getChannelId()
                        + " clickAction:" + msg.getNotification().getClickAction() + " ]");
        }


        // If reading throws partway, values assigned before the failure are kept and the rest stay
        // empty.
        String pushId = "";
        String pushJson = "";
        String msgId = "";

        try{
            pushJson = msg.getData().get("push_json");
            pushId = msg.getData().get("push_id");
            msgId = msg.getMessageId();

        }catch (Exception e){}

        // Map lookups return null for missing keys; for example, data holding only push_id p1 ends
        // with pushJson empty and pushId p1.
        if (pushJson == null)
            pushJson = "";

        if (pushId == null)
            pushId = "";

        if (msgId == null)
            msgId = "";

        // The message id becomes firmMsgId and push_json the payload; appId, regId and extras are
        // empty, and 4 fills both regType and romType.
        PushMsgEntity mgsEntity = new PushMsgEntity(pushId, msgId, pushJson, "", "" , 4, 4, "");

        getPushHandler().onCreate(mgsEntity);

    }


    @Override
    public void onMessageSent(@NonNull String msgId) {
        super.onMessageSent(msgId);
        LogController.logInfo("0", TAG, "GoogleMsgService onMessageSent >>>>> msgId: " + msgId);
    }

    /**
     * token变化
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        LogController.logInfo("0", TAG, "GoogleMsgService onNewToken: " + token);

        // A null or empty token returns here, before anything is stored or forwarded.
        if(TextUtils.isEmpty(token))
            return;


        try{
            // Stored before handling, so the saved token is kept even if handling the token throws.
            PrefsKeys.putString("PUSH_REG_TOKEN_GOOGLE", token);
            PushMsgEntity mgsEntity = new PushMsgEntity("", "","","","" , 4, 4, "");
            // Only regId carries data; every other string field is empty.
            mgsEntity.regId = token;
            getPushHandler().onDestroy(mgsEntity);

        }catch (Throwable e){
            // Failures are printed and swallowed, so storage or handler errors do not propagate
            // out of this callback.
            e.printStackTrace();
        }

    }

    @Override
    public void onSendError(@NonNull String msgId, @NonNull Exception e) {
        super.onSendError(msgId, e);
        LogController.logInfo("0", TAG, "GoogleMsgService onSendError >>>>> **** msgId: " + msgId + " exception:" + e.getMessage());
    }
}
