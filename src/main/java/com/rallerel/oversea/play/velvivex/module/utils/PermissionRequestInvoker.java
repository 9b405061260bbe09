/*
 * Runs NBPermissionSettingUtil.openAppDetailSettings with the Activity from state slot 0 and the
 * JoinPoint from slot 1, then returns null.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.app.Activity;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * AOP 环绕通知的闭包，执行被织入方法的原始逻辑
 */
public class PermissionRequestInvoker extends JoinPointInvoker {
    public PermissionRequestInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NBPermissionSettingUtil.openAppDetailSettings((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
