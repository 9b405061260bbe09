/*
 * AroundClosure created by TouPingView.setDlnaStatus; run unboxes the captured status code and
 * calls TouPingView.updateStatus, returning null.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TouPingViewStatusInvoker extends AroundClosure {
    public TouPingViewStatusInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 is the Integer from Conversions.intObject; Conversions.intValue restores the int.
        Object[] param = this.state;
        TouPingView.updateStatus(
                (com.rallerel.oversea.lansaza.cling.cast.widget.TouPingView) param[0],
                Conversions.intValue(param[1]), (JoinPoint) param[2]
        );
        return null;
    }
}
