/*
 * Replays applyAroundBody on a PermissionSettingGuide with a boolean converted from state slot 1
 * through ArgConverter.toBoolean and the JoinPoint from slot 2. run returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PermissionSettingGuideApplyCall extends JoinPointInvoker {
    public PermissionSettingGuideApplyCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PermissionSettingGuide v = (PermissionSettingGuide)this.state[0];
        boolean value = ArgConverter.toBoolean(this.state[1]);
        JoinPoint fb = (JoinPoint)this.state[2];
        PermissionSettingGuide.applyAroundBody(v, value, fb);
        return null;
    }
}
