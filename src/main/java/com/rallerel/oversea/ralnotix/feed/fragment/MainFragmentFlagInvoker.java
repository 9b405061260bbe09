/*
 * Calls RalnotixMainFragment.onVisibleChangedBody with the fragment in state slot 0, the boolean
 * unboxed from slot 1 and the join point in slot 2, returning null.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class MainFragmentFlagInvoker extends JoinPointInvoker {

    public MainFragmentFlagInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixMainFragment.onVisibleChangedBody((RalnotixMainFragment) state[0], ArgConverter.unboxBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
