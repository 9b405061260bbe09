/*
 * Closure for NBBarrageKeywordsDialog.onDestroyAdvice, forwarding the dialog from state[0] and the
 * join point from state[1]; its own args parameter goes unused.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogAction2 extends JoinPointInvoker {

    public KeywordsDialogAction2(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageKeywordsDialog.onDestroyAdvice((NBBarrageKeywordsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
