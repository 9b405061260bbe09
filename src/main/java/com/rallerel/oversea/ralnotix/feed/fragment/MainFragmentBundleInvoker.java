/*
 * Calls RalnotixMainFragment.readArgumentsBody with the fragment, the Bundle and the join point
 * taken from state slots 0 to 2, and returns null afterwards.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.os.Bundle;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class MainFragmentBundleInvoker extends JoinPointInvoker {

    public MainFragmentBundleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixMainFragment.readArgumentsBody((RalnotixMainFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
