/*
 * Bridges the try-catch aspect to DynamicHorizontalScrollView's attach body: run casts state slot
 * 0 to the view and slot 1 to the join point, then returns null.
 */
package com.rallerel.oversea.channel.dynamic.widget;

import aopinternal.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AttachWindowClosure extends JoinPointInvoker {

    public AttachWindowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
         DynamicHorizontalScrollView.onAttachedToWindowBody((DynamicHorizontalScrollView) state[0], (JoinPoint) state[1]);
         return null;
    }
}
