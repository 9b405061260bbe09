package com.rallerel.oversea.live.erlang.gift;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ErlangGiftPackageBundleInvoker extends AroundClosure {
    public ErlangGiftPackageBundleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots must hold the fragment, the Bundle and the JoinPoint, in that order; run always
        // returns null.
        ErlangGiftPackageFragment.initOnCreate((ErlangGiftPackageFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;

    }
}
