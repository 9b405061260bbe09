/*
 * Calls NBBarrageKeywordsDialog.configWindowAdvice with the dialog and join point from state slots
 * 0 and 1. invoke's args are ignored and null is returned.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogInitInvoker extends JoinPointInvoker {
    public KeywordsDialogInitInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        NBBarrageKeywordsDialog.configWindowAdvice((NBBarrageKeywordsDialog)state[0],(JoinPoint)state[1]);
        return null;
    }
}
