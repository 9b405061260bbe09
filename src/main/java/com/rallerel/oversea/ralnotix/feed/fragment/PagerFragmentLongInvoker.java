/*
 * Calls RalnotixMainPagerFragment.updateCurrentFragment with the pager fragment in slot 0, a long
 * unboxed from slot 1 and the join point in slot 2. Thrown exceptions propagate.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class PagerFragmentLongInvoker extends JoinPointInvoker {

    public PagerFragmentLongInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixMainPagerFragment.updateCurrentFragment((RalnotixMainPagerFragment) state[0], ArgConverter.unboxLong(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
