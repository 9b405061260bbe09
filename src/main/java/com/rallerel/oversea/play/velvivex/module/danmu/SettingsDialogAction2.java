/*
 * Closure for NBBarrageSettingsDialog.reportClickBody; two primitives travel boxed, an int at
 * state[1] and a boolean at state[2], and ArgConverter unboxes both before the call.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction2 extends JoinPointInvoker {

    public SettingsDialogAction2(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog.reportClickBody((NBBarrageSettingsDialog)state[0], ArgConverter.unboxInt(state[1]), ArgConverter.unboxBoolean(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
