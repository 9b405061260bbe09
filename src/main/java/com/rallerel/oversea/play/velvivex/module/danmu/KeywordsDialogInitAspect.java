/*
 * Forwards to NBBarrageKeywordsDialog.initImpl with state slot 0 as the dialog and slot 1 as the
 * JoinPoint; returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class KeywordsDialogInitAspect extends AdviceBase {
    public KeywordsDialogInitAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) throws Throwable {
        NBBarrageKeywordsDialog.initImpl((NBBarrageKeywordsDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
