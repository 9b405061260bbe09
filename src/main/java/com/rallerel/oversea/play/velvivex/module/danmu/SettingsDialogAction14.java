/*
 * Closure for NBBarrageSettingsDialog.onViewStateRestoredBody; the Bundle at state[1] is cast and
 * forwarded with the dialog and join point, and run returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.os.Bundle;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction14 extends JoinPointInvoker {

    public SettingsDialogAction14(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog.onViewStateRestoredBody((NBBarrageSettingsDialog)state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
