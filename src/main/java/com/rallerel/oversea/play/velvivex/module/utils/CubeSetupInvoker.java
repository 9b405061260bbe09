/*
 * Runs NBDualScreenMagicCubeHelper.resetToDefaultLayout with the helper, Context and JoinPoint
 * taken from state slots 0, 1 and 2, then returns null.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.content.Context;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * AOP 环绕通知的闭包，执行被织入方法的原始逻辑
 */
public class CubeSetupInvoker extends JoinPointInvoker{

    public CubeSetupInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NBDualScreenMagicCubeHelper.resetToDefaultLayout((NBDualScreenMagicCubeHelper) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
