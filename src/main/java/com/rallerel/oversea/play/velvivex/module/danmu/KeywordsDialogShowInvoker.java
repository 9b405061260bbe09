/*
 * Calls NBBarrageKeywordsDialog.showDialogAdvice with the Context, String, BarrageViewCallback and
 * join point taken from state slots 0 to 3. invoke's args are ignored and null is returned.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogShowInvoker extends JoinPointInvoker {
    public KeywordsDialogShowInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        NBBarrageKeywordsDialog.showDialogAdvice((Context) state[0],(String)state[1],(BarrageViewCallback)state[2],(JoinPoint)state[3]);
        return null;
    }
}
