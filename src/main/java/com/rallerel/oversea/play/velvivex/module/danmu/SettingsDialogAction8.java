/*
 * Closure for NBBarrageSettingsDialog.setListenerBody; the dialog at state[0] and the join point
 * at state[1] are forwarded, and null is returned.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction8 extends JoinPointInvoker {

    public SettingsDialogAction8(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog.setListenerBody((NBBarrageSettingsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
