/*
 * Forwards a seven-slot state array to CenterSmoothScroller.calculateCenterDt, with the scroller
 * in slot 0, slots 1 to 5 unboxed to ints in order, and the join point in slot 6.
 */
package com.rallerel.oversea.login.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CenterSmoothScrollerInvoker extends JoinPointInvoker {
    public CenterSmoothScrollerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The int result is boxed back through ArgConverter.fromInt because run must return an
        // Object.
        return ArgConverter.fromInt(ImgoCenterLayoutManager.CenterSmoothScroller.calculateCenterDt((ImgoCenterLayoutManager.CenterSmoothScroller) state[0], ArgConverter.toInt(state[1]), ArgConverter.toInt(state[2]), ArgConverter.toInt(state[3]), ArgConverter.toInt(state[4]), ArgConverter.toInt(state[5]), (JoinPoint) state[6]));
    }
}
