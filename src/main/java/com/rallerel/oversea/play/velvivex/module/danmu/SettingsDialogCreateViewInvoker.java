/*
 * Casts state slots 0 to 4 to settings dialog, LayoutInflater, ViewGroup, Bundle and join point,
 * and passes them to NBBarrageSettingsDialog.onCreateViewBody. Its result is returned as is,
 * invoke's args are ignored, and Throwables propagate.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialogCreateViewInvoker extends JoinPointInvoker {
    public SettingsDialogCreateViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return NBBarrageSettingsDialog.onCreateViewBody((NBBarrageSettingsDialog)state[0],(LayoutInflater)state[1],(ViewGroup)state[2],(Bundle)state[3],(JoinPoint)state[4]);
    }
}
