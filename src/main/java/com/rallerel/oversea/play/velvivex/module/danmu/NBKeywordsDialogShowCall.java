/*
 * Forwards a stored call to NBBarrageKeywordsDialog.show with a Context, a String, a
 * BarrageDialogCallback and the JoinPoint from state slots 0 to 3.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class NBKeywordsDialogShowCall extends AdviceBase {

    public NBKeywordsDialogShowCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NBBarrageKeywordsDialog.show((Context) state[0], (String) state[1], (BarrageDialogCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
