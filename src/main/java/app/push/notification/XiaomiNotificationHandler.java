/*
 * Reads a JSON string from the JMessageExtra extra, decodes it as a PushOpenEntity, and then
 * decodes that entity's nested push_json into its payload. Missing extras, an empty string, or any
 * failure send the intent to the next handler.
 */
package app.push.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rallerel.oversea.main.push.entity.PushOpenEntity;
import com.cyvenor.net.entity.PushMes;

import app.log4.LogController;
import json.JsonUtils;

public class XiaomiNotificationHandler extends PushNotificationHandler {


    @Override
    public PushOpenEntity handle(Intent intent) {
        PushOpenEntity pushOpenEntity = null;
        try{
            Bundle bundle = intent.getExtras();
            LogController.logInfo("0", TAG, "NotificationTemp XiaomiNotificationMsgHandler  小米 bundle:" + bundle);
            if(bundle == null) {
                return passToNext(intent);
            }
            String mijson = bundle.getString("JMessageExtra");
            if(TextUtils.isEmpty(mijson)){
                return passToNext(intent);
            }
            pushOpenEntity = JsonUtils.fromJson(mijson,PushOpenEntity.class);
            // Relies on the outer JSON providing n_extras. If it is absent, the dereference throws
            // and the catch forwards the intent.
            PushMes mes = JsonUtils.fromJson(pushOpenEntity.n_extras.push_json, PushMes.class);

            pushOpenEntity.payload = mes;
        }catch (Throwable  e){
            e.printStackTrace();
            return passToNext(intent);
        }
        LogController.logInfo("0", TAG, "NotificationTemp Xiaomi handel");
        return pushOpenEntity;
    }

    /**
     * Returns null at the end of the chain.
     */
    private PushOpenEntity passToNext(Intent intent) {
        PushNotificationHandler handler = getNextHandler();
        if(null != handler) {
            return handler.handle(intent);
        }
        return null;
    }

}
