/*
 * Closure for NBBarrageKeywordsDialog.bindClickListeners; the dialog at state[0] and the join
 * point at state[1] are cast and handed over, and null is returned.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogAction4 extends JoinPointInvoker {

    public KeywordsDialogAction4(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageKeywordsDialog.bindClickListeners((NBBarrageKeywordsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
