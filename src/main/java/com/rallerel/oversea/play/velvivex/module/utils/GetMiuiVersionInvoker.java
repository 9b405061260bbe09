/*
 * Runs NBPermissionSettingUtil.readMiuiVersionName with the JoinPoint from state slot 0 and
 * returns its result unchanged.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * AOP 环绕通知的闭包，执行被织入方法的原始逻辑
 */
public class GetMiuiVersionInvoker extends JoinPointInvoker {
    public GetMiuiVersionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return NBPermissionSettingUtil.readMiuiVersionName((JoinPoint)state[0]);
    }
}
