package com.rallerel.oversea.me.ui.main;

import org.aspectj.lang.JoinPoint;

// Around-advice closure: runs the advised body with the captured arguments.
public class MainMeFragmentAdvisedCall extends aspect.JoinPointInvoker {
    public MainMeFragmentAdvisedCall(Object[] args) {
        super(args);
    }

    /**
     * Reads state[0] as the fragment and state[1] as the join point; always returns null.
     */
    @Override
    public Object run(Object[] args) {
        MainMeFragment.invokeAdvised((MainMeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
