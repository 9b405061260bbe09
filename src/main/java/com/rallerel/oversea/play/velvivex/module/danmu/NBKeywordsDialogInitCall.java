/*
 * Forwards a stored call to the static NBBarrageKeywordsDialog.init, passing a Context from state
 * slot 0 and the JoinPoint from slot 1.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class NBKeywordsDialogInitCall extends AdviceBase {

    public NBKeywordsDialogInitCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NBBarrageKeywordsDialog.init((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
