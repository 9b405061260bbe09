/*
 * Forwards to NBBarrageKeywordsDialog.initViewsImpl. The three state slots must hold the dialog, a
 * View and the JoinPoint, in that order.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class KeywordsDialogInitViewsAspect extends AdviceBase {
    public KeywordsDialogInitViewsAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) {
        NBBarrageKeywordsDialog.initViewsImpl((NBBarrageKeywordsDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
