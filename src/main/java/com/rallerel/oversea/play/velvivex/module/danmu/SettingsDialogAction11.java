/*
 * Closure for the static NBBarrageSettingsDialog.showBody, which takes no dialog instance:
 * state[0] is a Context, state[1] the PlayInfoData, state[2] the BarrageSettingsListener and
 * state[3] the join point.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogAction11 extends JoinPointInvoker {

    public SettingsDialogAction11(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog.showBody((Context) state[0], (PlayInfoData) state[1], (BarrageSettingsListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
