/*
 * AroundClosure whose run calls DeviceListHorizontalPanel.resetPanelState with the captured panel
 * and join point and returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HorizontalPanelUpdateInvoker extends AroundClosure {
    public HorizontalPanelUpdateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the constructor's array, not run's args.
        Object[] param = this.state;
        DeviceListHorizontalPanel.resetPanelState(
                (DeviceListHorizontalPanel) param[0],
                (JoinPoint) param[1]
        );
        return null;
    }
}
