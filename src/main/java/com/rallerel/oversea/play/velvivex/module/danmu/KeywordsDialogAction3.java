/*
 * Closure for NBBarrageKeywordsDialog.onDismissAdvice; run reads the dialog and JoinPoint from the
 * inherited state array and returns null once the call finishes.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogAction3 extends JoinPointInvoker {

    public KeywordsDialogAction3(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageKeywordsDialog.onDismissAdvice((NBBarrageKeywordsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
