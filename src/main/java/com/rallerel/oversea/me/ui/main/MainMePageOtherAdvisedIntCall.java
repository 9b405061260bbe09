package com.rallerel.oversea.me.ui.main;

import org.aspectj.lang.JoinPoint;

// Around-advice closure: runs the advised body with the captured arguments.
public class MainMePageOtherAdvisedIntCall extends aspect.JoinPointInvoker {
    public MainMePageOtherAdvisedIntCall(Object[] args) {
        super(args);
    }

    /**
     * State holds page, number, then join point; ArgConverter.toInt converts the number first.
     * Always returns null.
     */
    @Override
    public Object run(Object[] args) {
        MainMePage.invokeOtherAdvisedWithInt((MainMePage) state[0], aspect.ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
