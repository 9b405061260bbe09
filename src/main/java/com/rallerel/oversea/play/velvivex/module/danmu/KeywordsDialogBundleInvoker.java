/*
 * Runs NBBarrageKeywordsDialog.onCreateAdvice with the dialog, Bundle and join point held in state
 * slots 0 to 2. invoke's args are ignored and null is returned.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.os.Bundle;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialogBundleInvoker extends JoinPointInvoker {
    public KeywordsDialogBundleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        NBBarrageKeywordsDialog.onCreateAdvice((NBBarrageKeywordsDialog)state[0],(Bundle)state[1],(JoinPoint)state[2]);
        return null;
    }
}
