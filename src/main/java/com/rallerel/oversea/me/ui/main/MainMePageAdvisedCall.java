package com.rallerel.oversea.me.ui.main;

import org.aspectj.lang.JoinPoint;

// Around-advice closure: runs the advised body with the captured arguments.
public class MainMePageAdvisedCall extends aspect.JoinPointInvoker {
    public MainMePageAdvisedCall(Object[] args) {
        super(args);
    }

    /**
     * Reads state[0] as the page and state[1] as the join point; always returns null.
     */
    @Override
    public Object run(Object[] args) {
        MainMePage.invokeAdvised((MainMePage) state[0], (JoinPoint) state[1]);
        return null;
    }
}
