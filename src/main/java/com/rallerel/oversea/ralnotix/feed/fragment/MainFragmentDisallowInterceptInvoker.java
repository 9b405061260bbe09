/*
 * Calls RalnotixMainFragment.requestDisallowIntercept with the fragment in state slot 0, a boolean
 * unboxed from slot 1 and the join point in slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class MainFragmentDisallowInterceptInvoker extends JoinPointInvoker {

    public MainFragmentDisallowInterceptInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixMainFragment.requestDisallowIntercept((RalnotixMainFragment) state[0], ArgConverter.unboxBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
