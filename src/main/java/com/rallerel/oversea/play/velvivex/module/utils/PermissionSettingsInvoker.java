/*
 * Runs NBPermissionSettingUtil.openSettingsForManufacturer with the Activity and JoinPoint from
 * state slots 0 and 1. Any throwable from that call propagates out of invoke.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.app.Activity;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * AOP 环绕通知的闭包，执行被织入方法的原始逻辑
 */
public class PermissionSettingsInvoker extends JoinPointInvoker {
    public PermissionSettingsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        NBPermissionSettingUtil.openSettingsForManufacturer((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
