/*
 * Ignores run's own argument and forwards the constructor's array, with the panel view in slot 0
 * and the JoinPoint in slot 1, to the static applySwitchBitmaps. It returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of NBSettingsPanelView.applySwitchBitmaps
public class SettingsPanelBitmapsInvoker extends AroundClosure {
    public SettingsPanelBitmapsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args0 = state;
        NBSettingsPanelView.applySwitchBitmaps((NBSettingsPanelView) args0[0], (JoinPoint) args0[1]);
        return null;
    }
}
