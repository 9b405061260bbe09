/*
 * Runs NBDualScreenMagicCubeHelper.quitMagicCubeBody when invoked. It reads the helper, Context,
 * ViewGroup, View and JoinPoint from state slots 0 to 4 and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * AOP 环绕通知的闭包，执行被织入方法的原始逻辑
 */
public class CubeViewAttachInvoker extends JoinPointInvoker{

    public CubeViewAttachInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NBDualScreenMagicCubeHelper.quitMagicCubeBody((NBDualScreenMagicCubeHelper) state[0], (Context) state[1], (ViewGroup) state[2], (View) state[3], (JoinPoint) state[4]);
        return null;
    }
}
