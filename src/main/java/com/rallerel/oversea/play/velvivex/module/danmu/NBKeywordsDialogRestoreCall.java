/*
 * Forwards a stored call to NBBarrageKeywordsDialog.restoreState with the dialog, a Bundle and the
 * JoinPoint from state slots 0 to 2.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class NBKeywordsDialogRestoreCall extends AdviceBase {

    public NBKeywordsDialogRestoreCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NBBarrageKeywordsDialog.restoreState((NBBarrageKeywordsDialog) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
