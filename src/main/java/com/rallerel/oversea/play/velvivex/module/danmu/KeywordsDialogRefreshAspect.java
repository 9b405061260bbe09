/*
 * Forwards to NBBarrageKeywordsDialog.refreshImpl, casting state slot 0 to the dialog and slot 1
 * to the JoinPoint, then returning null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class KeywordsDialogRefreshAspect extends AdviceBase {
    public KeywordsDialogRefreshAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageKeywordsDialog.refreshImpl((NBBarrageKeywordsDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
