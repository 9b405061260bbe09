/*
 * Calls RalnotixMainFragment.onPageScrolledBody with the fragment in slot 0, a boolean unboxed
 * from slot 1 and the join point in slot 2. Anything thrown propagates out.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class MainFragmentPageScrolledInvoker extends JoinPointInvoker {

    public MainFragmentPageScrolledInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixMainFragment.onPageScrolledBody((RalnotixMainFragment) state[0], ArgConverter.unboxBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
