/*
 * Closure for NBBarrageSettingsDialog.initConfigBody; run forwards the dialog and join point from
 * state and, because it declares Throwable, lets any failure reach its caller.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction4 extends JoinPointInvoker {

    public SettingsDialogAction4(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        NBBarrageSettingsDialog.initConfigBody((NBBarrageSettingsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
