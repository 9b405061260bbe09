package com.rallerel.oversea.channel.dynamic.widget;

import aopinternal.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the posted scroll; state[0] is the runnable and state[1] the join point, as built in run().
 */
public class ScrollRunClosure extends JoinPointInvoker {

    public ScrollRunClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
         DynamicHorizontalScrollView$1.scrollToMeasuredWidth((DynamicHorizontalScrollView$1) state[0], (JoinPoint) state[1]);
         return null;
    }
}
