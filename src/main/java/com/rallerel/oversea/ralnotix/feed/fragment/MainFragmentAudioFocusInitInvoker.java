/*
 * Calls RalnotixMainFragment.initAudioFocusBody with the fragment in state slot 0 and the join
 * point in slot 1, then returns null as the advice result.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class MainFragmentAudioFocusInitInvoker extends JoinPointInvoker {

    public MainFragmentAudioFocusInitInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixMainFragment.initAudioFocusBody((RalnotixMainFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
