package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body and boxes its result.
public class MainFragmentResultInvoker extends JoinPointInvoker {

    public MainFragmentResultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // onBackPressedBody returns a primitive boolean; it is boxed so the advice, which works in
        // Object, can hand it back.
        return ArgConverter.boxBoolean(RalnotixMainFragment.onBackPressedBody((RalnotixMainFragment) state[0], (JoinPoint) state[1]));
    }
}
