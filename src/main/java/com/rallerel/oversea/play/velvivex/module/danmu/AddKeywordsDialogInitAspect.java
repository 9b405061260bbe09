/*
 * Forwards to NBBarrageAddKeywordsDialog.initImpl, passing state slot 0 as the dialog and slot 1
 * as the JoinPoint; run declares Throwable so the target's checked exceptions propagate.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class AddKeywordsDialogInitAspect extends AdviceBase {
    public AddKeywordsDialogInitAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) throws Throwable {
        NBBarrageAddKeywordsDialog.initImpl((NBBarrageAddKeywordsDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
