package com.rallerel.player.dlna.service;

import android.content.Intent;
import android.os.IBinder;

import com.rallerel.imgo.util.Logger;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.f;
import org.fourthline.cling.registry.c;

/**
 * 投屏用的Upnp服务，绑定后可获取其中的注册表等对象
 */
public class ClingUpnpService extends AndroidUpnpServiceImpl {

    private static final String TAG = ClingUpnpService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "onCreate");
        // Set after super.onCreate(); onBind returns b, so clients get a LocalBinder while the
        // service lives and null after onDestroy.
        ClingUpnpService.this.b = new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
        ClingUpnpService.this.b = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return b;
    }

    public f getUpnpService() {
        return a.a();
    }

    public c getRegistry() {
        return a.d();
    }

    public org.fourthline.cling.a.b_2 getProtocolFactory() {
        return a.b();
    }

    /**
     * 继承IBinder的子类
     */
    public class LocalBinder extends AndroidUpnpServiceImpl.a_2 {

        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }
}
