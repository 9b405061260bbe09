/*
 * Reads the constructor's array rather than run's argument. Slot 0 is cast to NBSettingsPanelView,
 * slot 1 to NBSettingPanelData and slot 2 to JoinPoint, and a wrong order makes a cast throw.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import barrage.NBSettingPanelData;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of NBSettingsPanelView.updateVid
public class SettingsPanelUpdateVidInvoker extends AroundClosure {
    public SettingsPanelUpdateVidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args0 = state;
        NBSettingsPanelView.updateVid((NBSettingsPanelView) args0[0], (NBSettingPanelData) args0[1], (JoinPoint) args0[2]);
        return null;
    }
}
