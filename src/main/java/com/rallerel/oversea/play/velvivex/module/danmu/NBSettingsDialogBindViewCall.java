/*
 * Forwards a stored call to NBBarrageSettingsDialog.initViewsAndListeners with the dialog, its
 * View and the JoinPoint from state slots 0 to 2.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class NBSettingsDialogBindViewCall extends AdviceBase {

    public NBSettingsDialogBindViewCall(Object[] args) {
        super(args);
    }

    /**
     * Exceptions from the forwarded call propagate unwrapped.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        NBBarrageSettingsDialog.initViewsAndListeners((NBBarrageSettingsDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
