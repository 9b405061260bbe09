package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import barrage.NBSettingPanelData;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of NBSettingsPanelView.updateVid
public class SettingsPanelUpdateVidInvoker extends a_2 {
    public SettingsPanelUpdateVidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args0 = a;
        // Slot 1 must be NBSettingPanelData or null, between the panel and the join point.
        // Otherwise the cast throws ClassCastException.
        NBSettingsPanelView.updateVid((NBSettingsPanelView) args0[0], (NBSettingPanelData) args0[1], (JoinPoint) args0[2]);
        return null;
    }
}
