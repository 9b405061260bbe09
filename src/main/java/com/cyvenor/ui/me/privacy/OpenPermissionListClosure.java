/*
 * Lets AspectJ around advice proceed into openPermissionListAroundBody, passing the activity and
 * join point held in state; run's args are ignored and null is returned.
 */
package com.cyvenor.ui.me.privacy;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenPermissionListClosure extends AroundClosure {
    public OpenPermissionListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        JumpPermissionSettingUtil.openPermissionListAroundBody((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
