package com.rallerel.oversea.live.erlang.gift;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

public class ErlangGiftPackageBundleInvoker extends a_2 {
    public ErlangGiftPackageBundleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Slots must hold the fragment, the Bundle and the JoinPoint, in that order; f always
        // returns null.
        ErlangGiftPackageFragment.initOnCreate((ErlangGiftPackageFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;

    }
}
