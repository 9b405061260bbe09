/*
 * Closure that takes the picker and the join point from state slots 0 and 1 and calls
 * NBDeriveClipPickerView.playEnterAnimation with them, returning null.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import org.aspectj.lang.JoinPoint;

import advice.AdviceBase;

public class OnStartInvoker extends AdviceBase {
    public OnStartInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(final Object[] parameters) {
        Object[] objects = this.state;
        NBDeriveClipPickerView.playEnterAnimation((NBDeriveClipPickerView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
