/*
 * Forwards to KeywordsDialogClickListener.onClickImpl. Three state slots are read by position: 0
 * is the listener, 1 the clicked View and 2 the JoinPoint; run returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class KeywordsDialog1ClickAspect extends AdviceBase {
    public KeywordsDialog1ClickAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) throws Throwable {
        KeywordsDialogClickListener.onClickImpl((KeywordsDialogClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
