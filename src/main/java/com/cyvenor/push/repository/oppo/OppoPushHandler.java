/*
 * Connects the app to the OPPO push SDK under channel 15. init reads the key and secret from
 * manifest meta-data and registers, and a callback forwards a successful registration id to
 * PushMessageReceiver. stop and refresh flip a paused flag that isRegistered returns.
 */
package com.cyvenor.push.repository.oppo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.push.domain.api.PushFirm;
import com.cyvenor.push.domain.entity.PushMsgEntity;
import com.cyvenor.push.repository.PushDeviceUtils;
import com.cyvenor.push.repository.PushFirmFactory;
import com.cyvenor.push.support.PushMessageReceiver;

import java.util.ArrayList;
import java.util.Set;

public class OppoPushHandler implements PushFirm {

    public static final String APP_KEY_META_NAME = "OPPO_APP_KEY";

    public static final String APP_SECRET_META_NAME = "OPPO_APP_SECRET";
	
    private static final String LOG_TAG = "OppoPushHandler";

    private boolean paused = false;

    @Override
    public void init(Context context) {
        // Throwable is caught, so any error thrown inside the SDK calls, including a missing
        // class, is printed instead of reaching the caller, and paused keeps its old value.
        try {
            String appKey = PushDeviceUtils.getMetaDataString(context, APP_KEY_META_NAME);
            String appSecret = PushDeviceUtils.getMetaDataString(context, APP_SECRET_META_NAME);
            com.heytap.mcssdk.a_2.a().a(context, appKey, appSecret, new com.heytap.mcssdk.c.b() {
                @Override
                public void a(int code, String msg) {
                    // Only code 0 with a non-empty msg counts as success. msg then carries the
                    // registration id: code 0 with msg "abc" passes "abc" as the fifth entity
                    // argument, with 15 in both int slots.
                    if (code == 0 && !TextUtils.isEmpty(msg)) {
                        Log.i(LOG_TAG, "initOpush Register Success,RegisterId=" + msg);
                        PushMsgEntity param = new PushMsgEntity("", "", "", "", msg, 15, 15, "");
                        PushFirm xmHandler = PushFirmFactory.getFirm(15);
                        new PushMessageReceiver(xmHandler).onRegistered(param);
                    } else {
                        Log.i(LOG_TAG, "initOpush Register Failed,code=" + code + ",msg=" + msg);
                    }
                }
            });
            com.heytap.mcssdk.a_2.a().u();
            paused = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop(Context context) {
        // Unlike init and register, this call has no try, so an SDK exception reaches the caller
        // and paused stays as it was.
        com.heytap.mcssdk.a_2.a().k();
        paused = true;
    }

    @Override
    public void refresh(Context context) {
        com.heytap.mcssdk.a_2.a().l();
        paused = false;
    }

    @Override
    public boolean isRegistered(Context context) {
        return paused;
    }
    
    @Override
    public void register(Context context, Set<String> alias, int from) {
        try {
            // A null alias set makes this copy throw, and the catch below only prints it.
            com.heytap.mcssdk.a_2.a().e(new ArrayList<String>(alias));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getRegId2(Context context) {
        return com.heytap.mcssdk.a_2.a().d();
    }

    @Override
    public int getChannel() {
        return 15;
    }

    @Override
    public void setPushEnabled(boolean enable) {
    }
}
