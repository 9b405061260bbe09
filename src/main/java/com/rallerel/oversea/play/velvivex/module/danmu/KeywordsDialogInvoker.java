/*
 * Calls the static NBBarrageKeywordsDialog.hideDialogAdvice with the Context and join point from
 * state slots 0 and 1. invoke's args are ignored and null is returned.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogInvoker extends JoinPointInvoker {
    public KeywordsDialogInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        NBBarrageKeywordsDialog.hideDialogAdvice((Context) state[0],(JoinPoint)state[1]);
        return null;
    }
}
