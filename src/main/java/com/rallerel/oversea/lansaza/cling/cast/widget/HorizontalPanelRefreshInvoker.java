/*
 * AroundClosure whose run calls DeviceListHorizontalPanel.postRefresh with the captured panel and
 * join point and returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HorizontalPanelRefreshInvoker extends AroundClosure {
    public HorizontalPanelRefreshInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores run's args; slot 0 is the panel and slot 1 the join point.
        Object[] param = this.state;
        DeviceListHorizontalPanel.postRefresh(
                (DeviceListHorizontalPanel) param[0],
                (JoinPoint) param[1]
        );
        return null;
    }
}
