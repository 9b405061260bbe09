package com.rallerel.player.touping.helper;

import androidx.annotation.Nullable;

import com.rallerel.player.touping.control.Device;
import com.rallerel.player.touping.control.ValueHolder;
import com.rallerel.player.touping.manager.DlnaManager;

import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.model.types.s;

/**
 * Static lookups against the device currently selected in DlnaManager and the control point held
 * by its holder.
 */
public class DlnaLookup {

    /**
     * Returns null when no device is selected, so the cast below never sees a null device.
     */
    @Nullable
    public static n findServiceByType(s serviceType) {
        Device selected = DlnaManager.getInstance().getSelectedDevice();
        if (TimeUtil.isNull(selected)) {
            return null;
        }
        // Unchecked cast: device info of any other type throws ClassCastException here.
        org.fourthline.cling.model.meta.b dev = (org.fourthline.cling.model.meta.b) selected.getDeviceInfo();
        return dev.c(serviceType);
    }

    /**
     * Passes DlnaManager.DEFAULT_SERVICE to c on the given device; device must not be null.
     */
    @Nullable
    public static n findDefaultDevice(org.fourthline.cling.model.meta.b device) {
        return device.c(DlnaManager.DEFAULT_SERVICE);
    }

    /**
     * Get the control point, returns null if none is held.
     */
    @Nullable
    public static org.fourthline.cling.a.b getControlPoint() {
        ValueHolder holder = DlnaManager.getInstance().getControlPointHolder();
        // A null holder gives null; the held value is cast unchecked.
        return TimeUtil.isNull(holder) ? null : (org.fourthline.cling.a.b) holder.getValue();
    }
}
