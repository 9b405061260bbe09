/*
 * Forwards a stored call to NBBarrageSettingsDialog.onCreateViewImpl and returns its result
 * unchanged; the arguments come from state slots 0 to 4 in the order of the casts.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class NBSettingsDialogCreateViewCall extends AdviceBase {

    public NBSettingsDialogCreateViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return NBBarrageSettingsDialog.onCreateViewImpl((NBBarrageSettingsDialog) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
