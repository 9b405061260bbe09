package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body and boxes its result.
public class PagerFragmentResultInvoker extends JoinPointInvoker {

    public PagerFragmentResultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // allowBackPress returns a primitive boolean; boxing it lets the Object-returning advice
        // chain carry the answer.
        return ArgConverter.boxBoolean(RalnotixMainPagerFragment.allowBackPress((RalnotixMainPagerFragment) state[0], (JoinPoint) state[1]));
    }
}
