/*
 * Closure for NBBarrageSettingsDialog.getRealScreenWidthBody; unlike the void closures, run
 * returns the int result boxed through ArgConverter to fit its Object return type.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction10 extends JoinPointInvoker {

    public SettingsDialogAction10(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        return ArgConverter.boxInt(NBBarrageSettingsDialog.getRealScreenWidthBody((NBBarrageSettingsDialog)state[0], (JoinPoint) state[1]));
    }
}
