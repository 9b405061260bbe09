/*
 * Calls NBBarrageKeywordsDialog.initViewsAdvice with the dialog, View and join point from state
 * slots 0 to 2. invoke's args are ignored, null is returned, and Throwables propagate.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.view.View;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogViewInvoker extends JoinPointInvoker {
    public KeywordsDialogViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        NBBarrageKeywordsDialog.initViewsAdvice((NBBarrageKeywordsDialog)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
