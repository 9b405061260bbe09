package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import player.message.RalnotixMessage;

// Around-advice closure that runs the original method body.
public class MainFragmentDataInvoker extends JoinPointInvoker {

    /**
     * Slots: fragment, the RalnotixMessage being dispatched, join point. run rethrows whatever
     * the body throws.
     */
    public MainFragmentDataInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixMainFragment.dispatchBeaconEventBody((RalnotixMainFragment) state[0], (RalnotixMessage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
