/*
 * Closure for NBBarrageSettingsDialog.findViewsBody; run hands the dialog, the View at state[1]
 * and the join point to the static body, then returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.view.View;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction1 extends JoinPointInvoker {

    public SettingsDialogAction1(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog.findViewsBody((NBBarrageSettingsDialog)state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
