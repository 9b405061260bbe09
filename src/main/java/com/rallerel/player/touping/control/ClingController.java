/*
 * UpnpManager extended with the jupnp Registry, a DeviceManager setter and binding to a
 * ClingUpnpService.
 */
package com.rallerel.player.touping.control;

import com.rallerel.player.touping.service.ClingUpnpService;

public interface ClingController extends UpnpManager {
    org.jupnp.registry.Registry getRegistry();

    void setDeviceManager(DeviceManager manager);

    void bindService(ClingUpnpService service);
}
