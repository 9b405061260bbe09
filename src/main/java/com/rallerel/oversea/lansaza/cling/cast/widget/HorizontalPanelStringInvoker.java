/*
 * AroundClosure whose run calls DeviceListHorizontalPanel.openHelpH5 with the captured panel,
 * string and join point, returning null.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HorizontalPanelStringInvoker extends AroundClosure {
    public HorizontalPanelStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order is panel, string, join point; a mismatch fails with ClassCastException.
        Object[] param = this.state;
        DeviceListHorizontalPanel.openHelpH5(
                (DeviceListHorizontalPanel) param[0],
                (java.lang.String) param[1], (JoinPoint) param[2]
        );
        return null;
    }
}
