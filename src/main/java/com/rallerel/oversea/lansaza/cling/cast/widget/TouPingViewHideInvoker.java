/*
 * AroundClosure that TouPingView.hide hands to the aspect; run calls TouPingView.hideView with the
 * captured panel and join point and returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TouPingViewHideInvoker extends AroundClosure {
    public TouPingViewHideInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores run's args in favour of the captured array.
        Object[] param = this.state;
        TouPingView.hideView(
                (com.rallerel.oversea.lansaza.cling.cast.widget.TouPingView) param[0],
                (JoinPoint) param[1]
        );
        return null;
    }
}
