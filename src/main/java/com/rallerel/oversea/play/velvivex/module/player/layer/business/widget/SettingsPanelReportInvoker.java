/*
 * The state array must hold four entries in order: the panel view, two Strings and the JoinPoint.
 * run passes them to reportClickEvent unchanged, ignores its parameter and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of NBSettingsPanelView.reportClickEvent
public class SettingsPanelReportInvoker extends AroundClosure {
    public SettingsPanelReportInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args0 = state;
        NBSettingsPanelView.reportClickEvent((NBSettingsPanelView) args0[0], (String) args0[1], (String) args0[2], (JoinPoint) args0[3]);
        return null;
    }
}
