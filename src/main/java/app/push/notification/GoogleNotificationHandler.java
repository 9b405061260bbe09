/*
 * Accepts a notification-open intent only when its extras carry a numeric notification_type of 1
 * and a push_json whose channel field is 4. It builds a PushOpenEntity from those extras. Any
 * other intent, and any failure while reading or parsing, is forwarded down the handler chain.
 */
package app.push.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oversea.main.push.entity.PushOpenEntity;
import com.cyvenor.net.entity.PushMes;

import app.log4.LogController;
import json.JsonUtils;

public class GoogleNotificationHandler extends PushNotificationHandler {


    @Override
    public PushOpenEntity handle(Intent intent) {
        PushOpenEntity pushOpenEntity = null;
        try{
            Bundle bundle = intent.getExtras();
            LogController.logInfo("0", TAG, "NotificationTemp GoogleNotificationMsgHandler  google bundle:" + bundle);
            if(bundle == null) {
                return passToNext(intent);
            }
            // The empty default makes a missing notification_type fall through to the next handler
            // at the emptiness check instead of failing in parseInt.
            String googleType = bundle.getString("notification_type", "");
            String pushJson = intent.getStringExtra("push_json");
            if(TextUtils.isEmpty(googleType) || TextUtils.isEmpty(pushJson)){
                return passToNext(intent);
            }
            // A non-numeric type or malformed push_json throws here, and the catch below forwards
            // the intent.
            int type = Integer.parseInt(googleType);
            JSONObject object = JSON.parseObject(pushJson);
            Integer channel = object.getInteger("channel");
            LogController.logInfo("0", TAG, "NotificationTemp GoogleNotificationMsgHandler  google type:" + type + " channel:" + channel);
            // channel may be absent, so it is null-checked before unboxing. For example, type 1
            // with channel 4 is accepted, while type 1 with channel 3 is passed on.
            if(type == 1 && channel != null && 4 == channel) {

                pushOpenEntity = new PushOpenEntity();

                PushMes mes = JsonUtils.fromJson(pushJson, PushMes.class);

                PushOpenEntity.Extras extras = new PushOpenEntity.Extras();
                extras.push_id = intent.getStringExtra("push_id");
                pushOpenEntity.msg_id = intent.getStringExtra("msg_id");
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
        LogController.logInfo("0", TAG, "NotificationTemp Google handel");
        return pushOpenEntity;
    }

    /**
     * Returns null when this is the last handler, so the chain as a whole yields null for an
     * intent that no handler accepts.
     */
    public final PushOpenEntity passToNext(Intent intent) {
        PushNotificationHandler handler = getNextHandler();
        if(null != handler) {
            return handler.handle(intent);
        }
        return null;
    }

}
