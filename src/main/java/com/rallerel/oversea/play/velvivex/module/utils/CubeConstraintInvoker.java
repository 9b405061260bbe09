/*
 * Runs NBDualScreenMagicCubeHelper.adjustPlayContainerBody when invoked. It takes the helper,
 * PlayerViewModel, Context, ConstraintSet and JoinPoint from state slots 0 to 4, in that order.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintSet;

import app.preview.PlayerViewModel;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * AOP 环绕通知的闭包，执行被织入方法的原始逻辑
 */
public class CubeConstraintInvoker extends JoinPointInvoker{

    public CubeConstraintInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NBDualScreenMagicCubeHelper.adjustPlayContainerBody((NBDualScreenMagicCubeHelper) state[0], (PlayerViewModel) state[1], (Context) state[2], (ConstraintSet) state[3], (JoinPoint) state[4]);
        // The wrapped method gives no value, so invoke returns null.
        return null;
    }
}
