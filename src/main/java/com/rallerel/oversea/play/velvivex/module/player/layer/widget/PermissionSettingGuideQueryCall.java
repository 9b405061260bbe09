/*
 * Replays queryAroundBody for a PermissionSettingGuide and a permission String. Its result is
 * returned unchanged from run, unlike the calls here that only return null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PermissionSettingGuideQueryCall extends JoinPointInvoker {
    public PermissionSettingGuideQueryCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PermissionSettingGuide ctx = (PermissionSettingGuide) this.state[0];
        String permission = (String) this.state[1];
        JoinPoint thisPoint = (JoinPoint) this.state[2];
        return PermissionSettingGuide.queryAroundBody(ctx, permission, thisPoint);
    }
}
