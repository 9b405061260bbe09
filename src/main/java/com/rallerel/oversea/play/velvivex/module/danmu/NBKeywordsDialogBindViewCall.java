/*
 * Forwards a stored call to NBBarrageKeywordsDialog.bindView, taking the dialog, View and
 * JoinPoint from state slots 0 to 2.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class NBKeywordsDialogBindViewCall extends AdviceBase {

    public NBKeywordsDialogBindViewCall(Object[] args) {
        super(args);
    }

    /**
     * Any exception from bindView propagates unwrapped.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        NBBarrageKeywordsDialog.bindView((NBBarrageKeywordsDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
