/*
 * Closure for KeywordsDialogClickListener.onClickAdvice: run forwards the listener in state[0],
 * the clicked View in state[1] and the JoinPoint in state[2], returning null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.view.View;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialog1Action1 extends JoinPointInvoker {

    public KeywordsDialog1Action1(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        KeywordsDialogClickListener.onClickAdvice((KeywordsDialogClickListener)state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
