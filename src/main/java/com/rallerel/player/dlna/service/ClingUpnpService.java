/*
 * Android UPnP service whose LocalBinder lets a client in the same process get the service
 * instance, and through it the wrapped UPnP stack's configuration, registry and control point.
 */
package com.rallerel.player.dlna.service;

import android.content.Intent;
import android.os.IBinder;

import com.rallerel.imgo.util.Logger;

import com.rallerel.oversea.lansaza.cling.android.AndroidUpnpServiceImpl;
import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.registry.Registry;

/**
 * 投屏用的Upnp服务，绑定后可获取其中的注册表等对象
 */
public class ClingUpnpService extends AndroidUpnpServiceImpl {

    private static final String TAG = ClingUpnpService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "onCreate");
        // The binder exists only between onCreate() and onDestroy(); onBind() returns whatever is
        // set at that moment.
        ClingUpnpService.this.binder = new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
        ClingUpnpService.this.binder = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Returns the stack's configuration, and getProtocolFactory() below returns its control point;
     * both read the upnpService field from the superclass.
     */
    public UpnpServiceConfiguration getUpnpService() {
        return upnpService.getConfiguration();
    }

    public Registry getRegistry() {
        return upnpService.getRegistry();
    }

    public ControlPoint getProtocolFactory() {
        return upnpService.getControlPoint();
    }

    /**
     * 继承IBinder的子类
     */
    public class LocalBinder extends AndroidUpnpServiceImpl.UpnpBinder {

        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }
}
