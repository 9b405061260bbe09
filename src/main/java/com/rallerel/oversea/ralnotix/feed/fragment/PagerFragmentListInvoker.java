/*
 * Calls RalnotixMainPagerFragment.bindSideBarItems with the pager fragment, a raw List and the
 * join point from state slots 0 to 2. The body's exceptions propagate.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class PagerFragmentListInvoker extends JoinPointInvoker {

    public PagerFragmentListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixMainPagerFragment.bindSideBarItems((RalnotixMainPagerFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
