package com.rallerel.oversea.play.velvivex.module.utils;

import android.app.Activity;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NBPermissionSettingUtil.ApplicationInfo}: runs its body,
 * {@code openApplicationDetails}, with the state the woven method packs, in order: activity, the
 * join point.
 */
public class ApplicationInfoInvoker extends JoinPointInvoker {
    public ApplicationInfoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBPermissionSettingUtil.openApplicationDetails((Activity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
