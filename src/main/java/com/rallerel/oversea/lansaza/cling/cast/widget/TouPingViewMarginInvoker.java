/*
 * AroundClosure created by TouPingView.topMargin; run unboxes the captured flag and calls
 * TouPingView.applyTopMargin, returning null.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TouPingViewMarginInvoker extends AroundClosure {
    public TouPingViewMarginInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 holds the Boolean from Conversions.booleanObject; Conversions.booleanValue turns
        // it back into the primitive.
        Object[] param = this.state;
        TouPingView.applyTopMargin(
                (com.rallerel.oversea.lansaza.cling.cast.widget.TouPingView) param[0],
                Conversions.booleanValue(param[1]), (JoinPoint) param[2]
        );
        return null;
    }
}
