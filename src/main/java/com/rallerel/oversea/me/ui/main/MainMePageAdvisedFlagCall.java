package com.rallerel.oversea.me.ui.main;

import org.aspectj.lang.JoinPoint;

// Around-advice closure: runs the advised body with the captured arguments.
public class MainMePageAdvisedFlagCall extends aspect.JoinPointInvoker {
    public MainMePageAdvisedFlagCall(Object[] args) {
        super(args);
    }

    /**
     * State holds page, flag, then join point; the flag goes through ArgConverter.toBoolean.
     * Always returns null.
     */
    @Override
    public Object run(Object[] args) {
        MainMePage.invokeAdvisedWithFlag((MainMePage) state[0], aspect.ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
