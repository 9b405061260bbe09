/*
 * Closure for NBBarrageSettingsDialog.restoreBody; run reads the dialog and join point from state,
 * not from its own args, and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction9 extends JoinPointInvoker {

    public SettingsDialogAction9(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog.restoreBody((NBBarrageSettingsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
