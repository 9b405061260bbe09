package com.rallerel.oversea.lansaza.cling.cast;

import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;

/**
 * Makes the device list panels that CastManager shows (CastManager.setPanelFactory replaces the
 * default).
 */
public interface ClickableLinkSpan {

    AbsDLNAPanel createPanel(CameraActionListener request);

    /**
     * Which panel is asked for: the vertical one of the portrait page, or the horizontal one of
     * full screen.
     */
    class CameraActionListener {
        public final boolean vertical;

        public CameraActionListener(boolean vertical) {
            this.vertical = vertical;
        }
    }

    /**
     * The default factory: a new DeviceListVerticalPanel or DeviceListHorizontalPanel each call.
     */
    class AddIconCallback implements ClickableLinkSpan {
        @Override
        public AbsDLNAPanel createPanel(CameraActionListener request) {
            return request.vertical ? new DeviceListVerticalPanel() : new DeviceListHorizontalPanel();
        }
    }
}
