/*
 * Closure for NBBarrageKeywordsDialog.initUiAdvice; run passes the dialog, the View at state[1]
 * and the join point at state[2] through unchanged and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.view.View;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogAction1 extends JoinPointInvoker {

    public KeywordsDialogAction1(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageKeywordsDialog.initUiAdvice((NBBarrageKeywordsDialog)state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
