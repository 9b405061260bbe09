/*
 * Closure that reads the picker and the join point from state slots 0 and 1 and hands them to
 * NBDeriveClipPickerView.bindViews, returning null.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import org.aspectj.lang.JoinPoint;

import advice.AdviceBase;

public class InitViewInvoker extends AdviceBase {
    public InitViewInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(final Object[] parameters) {
        Object[] objects = this.state;
        NBDeriveClipPickerView.bindViews((NBDeriveClipPickerView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
