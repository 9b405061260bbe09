package com.rallerel.oversea.me.ui.main;

import org.aspectj.lang.JoinPoint;

// Around-advice closure: runs the advised body with the captured arguments.
public class MainMeFragmentAdvisedFlagCall extends aspect.JoinPointInvoker {
    public MainMeFragmentAdvisedFlagCall(Object[] args) {
        super(args);
    }

    /**
     * State holds fragment, flag, then join point; the flag goes through ArgConverter first.
     * Always returns null.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        MainMeFragment.invokeAdvisedWithFlag((MainMeFragment) state[0], aspect.ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
