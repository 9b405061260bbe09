/*
 * Unlike its neighbours, this invoker has no fragment slot: slot 0 holds the Bundle and slot 1 the
 * join point, and run returns whatever createInstance returns.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.os.Bundle;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class PagerFragmentBundleInvoker extends JoinPointInvoker {

    public PagerFragmentBundleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return RalnotixMainPagerFragment.createInstance((Bundle) state[0], (JoinPoint) state[1]);
    }
}
