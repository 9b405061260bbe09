/*
 * The array handed to the constructor must have the NBSettingsPanelView first and the JoinPoint
 * second. run passes them to the static attachListeners and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of NBSettingsPanelView.attachListeners
public class SettingsPanelListenersInvoker extends AroundClosure {
    public SettingsPanelListenersInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args0 = state;
        NBSettingsPanelView.attachListeners((NBSettingsPanelView) args0[0], (JoinPoint) args0[1]);
        return null;
    }
}
