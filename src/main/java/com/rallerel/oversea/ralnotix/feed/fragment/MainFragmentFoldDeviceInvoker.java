/*
 * Calls RalnotixMainFragment.notifyFoldDeviceChangeBody with the fragment in state slot 0 and the
 * join point in slot 1, then returns null as the result.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class MainFragmentFoldDeviceInvoker extends JoinPointInvoker {

    public MainFragmentFoldDeviceInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixMainFragment.notifyFoldDeviceChangeBody((RalnotixMainFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
