/*
 * AroundClosure whose run calls DeviceListVerticalPanel.doInitializeUi with the captured panel,
 * view, bundle and join point and returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerticalPanelViewInvoker extends AroundClosure {
    public VerticalPanelViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 0 to 3 hold panel, view, bundle and join point in that order.
        Object[] param = this.state;
        DeviceListVerticalPanel.doInitializeUi(
                (DeviceListVerticalPanel) param[0],
                (android.view.View) param[1],
                (android.os.Bundle) param[2],
                (JoinPoint) param[3]
        );
        return null;
    }
}
