package com.rallerel.oversea.play.velvivex.module.player.ad;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NbPlayerFloatAdHelper.checkActivityOnDownload for the woven advice.
public class FloatAdTwoStringsInvoker extends AroundClosure {
    public FloatAdTwoStringsInvoker(Object[] paramArgs) {
        super(paramArgs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] myArgs = this.state;
        // this.state must hold the helper, two strings and the join point, in that order. Any other
        // layout fails the casts.
        NbPlayerFloatAdHelper.checkActivityOnDownload((NbPlayerFloatAdHelper) myArgs[0],
                (String) myArgs[1], (String) myArgs[2], (JoinPoint) myArgs[3]);
        return null;
    }
}
