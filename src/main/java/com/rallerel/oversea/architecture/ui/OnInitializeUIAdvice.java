/*
 * Closure for BaseBindingActivity.onInitializeUI: proceed casts the saved state in packing order
 * (activity, bundle, join point), runs the body, and returns null for the void method.
 */
package com.rallerel.oversea.architecture.ui;

import android.os.Bundle;

import aspectinternal.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class OnInitializeUIAdvice extends AdviceBase {

    public OnInitializeUIAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] args) {
        BaseBindingActivity.runOnInitializeUI((BaseBindingActivity)state[0],(Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
