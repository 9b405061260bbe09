/*
 * Accepts intents whose extras hold notification_type as a string equal to 1, and fills a
 * PushOpenEntity from the push_json, push_id, msg_id and rom_type extras. Anything else, and any
 * failure, goes to the next handler.
 */
package app.push.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rallerel.oversea.main.push.entity.PushOpenEntity;
import com.cyvenor.net.entity.PushMes;

import app.log4.LogController;
import json.JsonUtils;

public class OppoNotificationHandler extends PushNotificationHandler {


    @Override
    public PushOpenEntity handle(Intent intent) {
        PushOpenEntity pushOpenEntity = null;
        try{
            Bundle bundle = intent.getExtras();
            LogController.logInfo("0", TAG, "NotificationTemp OppoNotificationMsgHandler  oppo bundle:" + bundle);
            if(bundle == null) {
                return passToNext(intent);
            }
            // Concatenation turns a missing key into the text null rather than a null reference.
            // That text passes the emptiness test, and the intent is then forwarded by the
            // NumberFormatException from parseInt below.
            String oppoType = bundle.getString("notification_type") + "";
            if(TextUtils.isEmpty(oppoType)){
                return passToNext(intent);
            }
            // For example, the string 1 becomes type 1 and is handled here, while 2 is forwarded.
            int type = Integer.parseInt(oppoType);
            if(type ==  1) {

                pushOpenEntity = new PushOpenEntity();
                String pushJson = intent.getStringExtra("push_json");
                PushMes mes = JsonUtils.fromJson(pushJson, PushMes.class);

                PushOpenEntity.Extras extras = new PushOpenEntity.Extras();
                extras.push_id = intent.getStringExtra("push_id");
                pushOpenEntity.msg_id = intent.getStringExtra("msg_id");
                // rom_type is read as an int extra and defaults to 0 when absent.
                pushOpenEntity.rom_type = intent.getIntExtra("rom_type",0);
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
        LogController.logInfo("0", TAG, "NotificationTemp Oppo handel");
        return pushOpenEntity;
    }

    /**
     * Returns null if no handler follows.
     */
    private PushOpenEntity passToNext(Intent intent) {
        PushNotificationHandler handler = getNextHandler();
        if(null != handler) {
            return handler.handle(intent);
        }
        return null;
    }

}
