/*
 * AroundClosure whose run calls DeviceListVerticalPanel.doHide with the captured panel and join
 * point and returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerticalPanelUpdateInvoker extends AroundClosure {
    public VerticalPanelUpdateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the panel and slot 1 the join point.
        Object[] param = this.state;
        DeviceListVerticalPanel.doHide(
                (DeviceListVerticalPanel) param[0],
                (JoinPoint) param[1]
        );
        return null;
    }
}
