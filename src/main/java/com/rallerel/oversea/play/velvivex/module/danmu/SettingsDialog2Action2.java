/*
 * Closure for NBBarrageSettingsDialog$2.onStopTouchBody; the object at state[0], the ProgressBar
 * at state[1] and the join point at state[2] are forwarded, and failures propagate through run.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.widget.ProgressBar;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialog2Action2 extends JoinPointInvoker {

    public SettingsDialog2Action2(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        NBBarrageSettingsDialog$2.onStopTouchBody((NBBarrageSettingsDialog$2)state[0], (ProgressBar) state[1], (JoinPoint) state[2]);
        return null;
    }
}
