/*
 * Runs NBDualScreenMagicCubeHelper.dealScreenWithLandModeBody when invoked. Its eight arguments
 * are read by position from state slots 0 to 7, with the JoinPoint last.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.preview.PlayerViewModel;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * AOP 环绕通知的闭包，执行被织入方法的原始逻辑
 */
public class CubeFragmentInvoker extends JoinPointInvoker{

    public CubeFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // state holds only objects, so ArgConverter unboxes slot 4 to int and slots 5 and 6 to
        // boolean before the call.
        NBDualScreenMagicCubeHelper.dealScreenWithLandModeBody((NBDualScreenMagicCubeHelper) state[0], (Context) state[1], (PlayerViewModel) state[2], (FragmentManager) state[3], ArgConverter.intValue(state[4]), ArgConverter.booleanValue(state[5]), ArgConverter.booleanValue(state[6]), (JoinPoint) state[7]);
        return null;
    }
}
