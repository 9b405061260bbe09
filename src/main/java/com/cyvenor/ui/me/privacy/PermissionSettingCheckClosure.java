/*
 * Lets AspectJ around advice proceed into the permission-setting check body, using only the join
 * point in state, and returns that body's result unchanged.
 */
package com.cyvenor.ui.me.privacy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionSettingCheckClosure extends AroundClosure {
    public PermissionSettingCheckClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return JumpPermissionSettingUtil.checkPermissionSettingAroundBody((JoinPoint) state[0]);
    }
}
