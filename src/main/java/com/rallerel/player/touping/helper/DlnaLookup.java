/*
 * Static helpers that reach into DlnaManager's singleton for services on the selected or a given
 * device and for the held control point, returning null when nothing is selected or held.
 */
package com.rallerel.player.touping.helper;

import androidx.annotation.Nullable;

import com.rallerel.player.touping.control.Device;
import com.rallerel.player.touping.control.ValueHolder;
import com.rallerel.player.touping.manager.DlnaManager;

import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.ServiceType;

public class DlnaLookup {

    @Nullable
    public static Service findServiceByType(ServiceType serviceType) {
        Device selected = DlnaManager.getInstance().getSelectedDevice();
        // No selected device yields null before the cast; otherwise getDeviceInfo must hold a
        // jupnp Device or the cast throws ClassCastException.
        if (TimeUtil.isNull(selected)) {
            return null;
        }
        org.jupnp.model.meta.Device dev = (org.jupnp.model.meta.Device) selected.getDeviceInfo();
        return dev.findService(serviceType);
    }

    /**
     * Passes DlnaManager.DEFAULT_SERVICE to findService on the given device; device must not be null.
     */
    @Nullable
    public static Service findDefaultDevice(org.jupnp.model.meta.Device device) {
        return device.findService(DlnaManager.DEFAULT_SERVICE);
    }

    /**
     * Get the control point, returns null if none is held.
     */
    @Nullable
    public static ControlPoint getControlPoint() {
        ValueHolder holder = DlnaManager.getInstance().getControlPointHolder();
        // A missing holder and a holder whose value is null both give null, since casting null
        // stays null.
        return TimeUtil.isNull(holder) ? null : (ControlPoint) holder.getValue();
    }
}
