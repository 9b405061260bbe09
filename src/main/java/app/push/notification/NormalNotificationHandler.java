/*
 * Accepts intents whose integer notification_type extra is 1 and assembles a PushOpenEntity
 * directly from the push_json, push_id, msg_id and rom_type extras. Other intents, and any
 * exception while building, are handed to the next handler.
 */
package app.push.notification;

import android.content.Intent;

import com.rallerel.oversea.main.push.entity.PushOpenEntity;
import com.cyvenor.net.entity.PushMes;

import app.log4.LogController;
import json.JsonUtils;

public class NormalNotificationHandler extends PushNotificationHandler {


    @Override
    public PushOpenEntity handle(Intent intent) {
        PushOpenEntity pushOpenEntity = null;
        try{
            // A missing extra reads as -1, so an intent without it is always forwarded.
            int type = intent.getIntExtra("notification_type",-1);
            LogController.logInfo("0", TAG, " NotificationTemp NormalNotificationMsgHandler  type:" + type );

            if(type ==  1) {
                LogController.logInfo("0", TAG,  "NotificationTemp NormalNotificationMsgHandler type == ImgoNotification.TYPE_PUSH");
                // The entity is created before parsing, but if fromJson throws, the catch returns
                // the next handler's result and this entity is discarded.
                pushOpenEntity = new PushOpenEntity();
                String pushJson = intent.getStringExtra("push_json");
                PushMes mes = JsonUtils.fromJson(pushJson, PushMes.class);

                PushOpenEntity.Extras extras = new PushOpenEntity.Extras();
                extras.push_id = intent.getStringExtra("push_id");
                pushOpenEntity.msg_id = intent.getStringExtra("msg_id");
                // rom_type defaults to 0 when the extra is absent.
                pushOpenEntity.rom_type = intent.getIntExtra("rom_type", 0);
                extras.notification_type = "1";
                extras.push_json = pushJson;
                pushOpenEntity.payload = mes;
                pushOpenEntity.n_extras = extras;
            } else {
                return passToNext(intent);
            }

        }catch (Throwable  e){
            e.printStackTrace();
            return passToNext(intent);
        }
        LogController.logInfo("0", TAG, "NotificationTemp Normal handel");
        return pushOpenEntity;
    }

    /**
     * Returns null when this is the end of the chain.
     */
    private PushOpenEntity passToNext(Intent intent) {
        PushNotificationHandler handler = getNextHandler();
        if(null != handler) {
            return handler.handle(intent);
        }
        return null;
    }

}
