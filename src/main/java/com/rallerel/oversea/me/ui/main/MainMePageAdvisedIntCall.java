package com.rallerel.oversea.me.ui.main;

import org.aspectj.lang.JoinPoint;

// Around-advice closure: runs the advised body with the captured arguments.
public class MainMePageAdvisedIntCall extends aspect.JoinPointInvoker {
    public MainMePageAdvisedIntCall(Object[] args) {
        super(args);
    }

    /**
     * State holds page, number, then join point; the number goes through ArgConverter.toInt.
     * Always returns null.
     */
    @Override
    public Object run(Object[] args) {
        MainMePage.invokeAdvisedWithInt((MainMePage) state[0], aspect.ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
