/*
 * Closure for NBBarrageSettingsDialog.onAttachBody; the Context at state[1] is cast and passed
 * between the dialog at state[0] and the join point at state[2].
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction6 extends JoinPointInvoker {

    public SettingsDialogAction6(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog.onAttachBody((NBBarrageSettingsDialog)state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
