/*
 * Closure for NBBarrageKeywordsDialog.onAttachAdvice; run casts state[1] to an Android Context and
 * passes it between the dialog at state[0] and the join point at state[2].
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogAction6 extends JoinPointInvoker {

    public KeywordsDialogAction6(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageKeywordsDialog.onAttachAdvice((NBBarrageKeywordsDialog)state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
