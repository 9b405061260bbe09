/*
 * Runs NBDualScreenMagicCubeHelper.countInteractiveItems with the helper, PlayerViewModel and
 * JoinPoint from state slots 0 to 2.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import app.preview.PlayerViewModel;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * AOP 环绕通知的闭包，执行被织入方法的原始逻辑并包装其返回值
 */
public class CubeResultInvoker extends JoinPointInvoker{

    public CubeResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The primitive int result is boxed through ArgConverter.intObject so invoke can return it
        // as an Object.
        return ArgConverter.intObject(NBDualScreenMagicCubeHelper.countInteractiveItems((NBDualScreenMagicCubeHelper) state[0], (PlayerViewModel) state[1], (JoinPoint) state[2]));
    }
}
