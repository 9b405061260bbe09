/*
 * Once the Android service connects, puts the UPnP service into the shared DlnaManager, attaches
 * the layer's ClingListener to the registry so that device events reach it, and then starts the
 * layer's DLNAData; when the service disconnects, it clears the manager's service reference.
 */
package com.rallerel.player.touping.dataview;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rallerel.player.touping.manager.DlnaManager;
import com.rallerel.player.touping.manager.DlnaRegistryListener;
import com.rallerel.player.touping.service.ClingUpnpService;
import com.rallerel.player.touping.util.DlnaSourceUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class DLNALayer$1 implements ServiceConnection {
    final DLNALayer dlnaLayer;

    DLNALayer$1(DLNALayer dLNALayer) {
        this.dlnaLayer = dLNALayer;
    }

    @Override
    @WithTryCatchRuntime
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast requires the binder to come from a same-process bind of ClingUpnpService.
        ClingUpnpService upnpService = ((ClingUpnpService.LocalBinder) service).getService();
        DlnaManager manager = DlnaManager.getInstance();
        manager.setUpnpService(upnpService);
        manager.addRegistryListener(new DlnaRegistryListener());
        org.jupnp.registry.Registry registry = manager.getRegistry();
        if (DlnaSourceUtil.isNotNull(registry)) {
            registry.addListener(dlnaLayer.clingListener);  // 监听注册表
        }
        // DLNAData is created in DLNALayer.start() but only started here, after the service is set
        // on the manager and the registry listener is attached.
        dlnaLayer.dlnaData.start();
    }

    @Override
    @WithTryCatchRuntime
    public void onServiceDisconnected(ComponentName className) {
        DlnaManager manager = DlnaManager.getInstance();
        manager.setUpnpService(null);
    }
}
