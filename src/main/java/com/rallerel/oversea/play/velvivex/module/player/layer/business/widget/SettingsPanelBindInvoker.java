/*
 * run is declared to throw Throwable, so any exception from bindSwitchLayout passes straight out.
 * The array kept in state must hold the panel view in slot 0 and the JoinPoint in slot 1.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of NBSettingsPanelView.bindSwitchLayout
public class SettingsPanelBindInvoker extends AroundClosure {
    public SettingsPanelBindInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args0 = state;
        NBSettingsPanelView.bindSwitchLayout((NBSettingsPanelView) args0[0], (JoinPoint) args0[1]);
        return null;
    }
}
