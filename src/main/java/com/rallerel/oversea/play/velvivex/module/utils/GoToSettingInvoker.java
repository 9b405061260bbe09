package com.rallerel.oversea.play.velvivex.module.utils;

import android.app.Activity;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NBPermissionSettingUtil.goToSetting}: runs its body,
 * {@code goToSettingBody}, with the state the woven method packs, in order: obj, the join point.
 */
public class GoToSettingInvoker extends JoinPointInvoker {
    public GoToSettingInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBPermissionSettingUtil.goToSettingBody((Activity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
