package com.rallerel.oversea.play.velvivex.module.player.ad;

import android.view.ViewGroup;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NbPlayerFloatAdHelper.hideAdAndFinishLoader for the woven advice.
public class FloatAdGroupInvokerC extends AroundClosure {
    public FloatAdGroupInvokerC(Object[] paramArgs) {
        super(paramArgs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] myArgs = this.state;
        // this.state must hold the helper, the container and the join point, in that order, or the
        // casts throw ClassCastException.
        NbPlayerFloatAdHelper.hideAdAndFinishLoader((NbPlayerFloatAdHelper)myArgs[0], (ViewGroup)myArgs[1], (JoinPoint)myArgs[2]);
        return null;
    }
}
