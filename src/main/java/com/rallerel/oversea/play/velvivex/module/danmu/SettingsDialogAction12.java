/*
 * Closure for the static NBBarrageSettingsDialog.hideBody; with no dialog instance involved,
 * state[0] is a Context and state[1] the join point.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction12 extends JoinPointInvoker {

    public SettingsDialogAction12(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog.hideBody((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
