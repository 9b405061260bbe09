package com.rallerel.oversea.play.velvivex.module.player.ad;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NbPlayerFloatAdHelper.checkActivityOnDownload for the woven advice.
public class FloatAdTwoStringsInvoker extends a_2 {
    public FloatAdTwoStringsInvoker(Object[] paramArgs) {
        super(paramArgs);
    }

    @Override
    public Object f(Object[] args) {
        Object[] myArgs = this.a;
        // this.a must hold the helper, two strings and the join point, in that order. Any other
        // layout fails the casts.
        NbPlayerFloatAdHelper.checkActivityOnDownload((NbPlayerFloatAdHelper) myArgs[0],
                (String) myArgs[1], (String) myArgs[2], (JoinPoint) myArgs[3]);
        return null;
    }
}
