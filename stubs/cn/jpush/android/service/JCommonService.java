/*
 * Stand-in for JPush's cn.jpush.android.service.JCommonService (the JPush push SDK, which no
 * registry serves).
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK binds to keep its connection. There is no push connection here, so
 * it offers no binding.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
