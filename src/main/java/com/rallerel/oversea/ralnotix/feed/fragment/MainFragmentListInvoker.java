/*
 * Calls RalnotixMainFragment.onCardStatusBody with the fragment in state slot 0, a raw List in
 * slot 1 and the join point in slot 2, returning null.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class MainFragmentListInvoker extends JoinPointInvoker {

    public MainFragmentListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixMainFragment.onCardStatusBody((RalnotixMainFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
