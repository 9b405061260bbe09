/*
 * Closure that takes the picker and the join point from its state array, in that order, and passes
 * them to NBDeriveClipPickerView.playExitAnimation, returning null.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import org.aspectj.lang.JoinPoint;

import advice.AdviceBase;

public class DismissInvoker extends AdviceBase {
    public DismissInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(final Object[] parameters) {
        Object[] objects = this.state;
        NBDeriveClipPickerView.playExitAnimation((NBDeriveClipPickerView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
