/*
 * Closure for NBBarrageKeywordsDialog.initUserAdapterAdvice; run forwards the dialog and join
 * point held in state and, because it declares Throwable, lets any failure reach its caller.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogAction8 extends JoinPointInvoker {

    public KeywordsDialogAction8(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        NBBarrageKeywordsDialog.initUserAdapterAdvice((NBBarrageKeywordsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
