/*
 * Closure for NBBarrageSettingsDialog.initOnSeekBarChangeListenerBody, forwarding the dialog from
 * state[0] and the join point from state[1]; the args parameter is unused.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction5 extends JoinPointInvoker {

    public SettingsDialogAction5(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog.initOnSeekBarChangeListenerBody((NBBarrageSettingsDialog)state[0], (JoinPoint) state[1]);
        return null;
    }
}
