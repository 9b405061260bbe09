/*
 * Builds a PushOpenEntity from an intent whose data URI string is itself JSON, then parses the
 * nested push_json into the payload. An intent without data, or one that fails to parse, goes to
 * the next handler.
 */
package app.push.notification;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rallerel.oversea.main.push.entity.PushOpenEntity;
import com.cyvenor.net.entity.PushMes;

import app.log4.LogController;
import json.JsonUtils;

public class HuaweiNotificationHandler extends PushNotificationHandler {


    @Override
    public PushOpenEntity handle(Intent intent) {
        PushOpenEntity pushOpenEntity = null;
        try{
            Uri bundle = intent.getData();
            LogController.logInfo("0", TAG, "NotificationTemp HuaweiNotificationMsgHandler  华为: data:" + bundle);
            if(bundle == null) {
                return passToNext(intent);
            }
            String hwUri = bundle.toString();
            LogController.logInfo("0", TAG, "NotificationTemp HuaweiNotificationMsgHandler  华为:" + hwUri);
            if(TextUtils.isEmpty(hwUri)){
                return passToNext(intent);
            }

            // If the JSON has no n_extras, the next line throws a NullPointerException, which the
            // catch turns into forwarding the intent.
            pushOpenEntity  = JSON.parseObject(hwUri,PushOpenEntity.class);
            PushMes mes = JsonUtils.fromJson(pushOpenEntity.n_extras.push_json, PushMes.class);
            pushOpenEntity.payload = mes;

        }catch (Throwable  e){
            // Any Throwable, including parser errors, ends here, and the partly built entity is
            // dropped.
            e.printStackTrace();

            return passToNext(intent);
        }
        LogController.logInfo("0", TAG, "NotificationTemp Huawei handel");
        return pushOpenEntity;
    }

    /**
     * Returns null when no handler follows this one.
     */
    private PushOpenEntity passToNext(Intent intent) {
        PushNotificationHandler handler = getNextHandler();
        if(null != handler) {
            return handler.handle(intent);
        }
        return null;
    }

}
