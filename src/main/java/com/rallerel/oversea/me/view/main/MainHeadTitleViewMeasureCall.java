/*
 * Forwards to MainHeadTitleView.measureView and returns its result. Slots 1 and 2 go through
 * ArgConverter.toInt, slot 0 is the view and slot 3 the JoinPoint.
 */
package com.rallerel.oversea.me.view.main;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MainHeadTitleViewMeasureCall extends JoinPointInvoker {
    public MainHeadTitleViewMeasureCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return MainHeadTitleView.measureView((MainHeadTitleView) state[0],
                ArgConverter.toInt(state[1]),
                ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
    }
}
