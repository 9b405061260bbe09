/*
 * AroundClosure whose run passes the captured listener, view and join point to
 * DeviceListHorizontalPanel.DeviceItemClickListener.handleDeviceClick and returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HorizontalPanelClickInvoker extends AroundClosure {
    public HorizontalPanelClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the array captured at construction, not run's args, so the slots must stay in this
        // order.
        Object[] param = this.state;
        DeviceListHorizontalPanel.DeviceItemClickListener.handleDeviceClick(
                (DeviceListHorizontalPanel.DeviceItemClickListener) param[0],
                (android.view.View) param[1], (JoinPoint) param[2]
        );
        return null;
    }
}
