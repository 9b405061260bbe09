/*
 * Closure for NBBarrageSettingsDialog.onSaveStateBody; run passes the dialog, the Bundle at
 * state[1] and the join point at state[2], then returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.os.Bundle;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction13 extends JoinPointInvoker {

    public SettingsDialogAction13(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog.onSaveStateBody((NBBarrageSettingsDialog)state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
