package com.rallerel.oversea.play.velvivex.module.player.ad;

import android.view.ViewGroup;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

// Closure that runs NbPlayerFloatAdHelper.requestBannerAd for the woven advice.
public class FloatAdViewInvoker extends AroundClosure {
    public FloatAdViewInvoker(Object[] paramArgs) {
        super(paramArgs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] myArgs = this.state;
        // this.state must hold the helper, a value for Conversions.longValue, the container and the join point, in
        // that order. Any other layout fails the casts.
        NbPlayerFloatAdHelper.requestBannerAd((NbPlayerFloatAdHelper) myArgs[0],
                Conversions.longValue(myArgs[1]), (ViewGroup) myArgs[2], (JoinPoint) myArgs[3]);
        return null;
    }
}
