package com.rallerel.oversea.me.ui.main;

import org.aspectj.lang.JoinPoint;

// Around-advice closure: runs the advised body with the captured arguments.
public class MainMePageSecondAdvisedCall extends aspect.JoinPointInvoker {
    public MainMePageSecondAdvisedCall(Object[] args) {
        super(args);
    }

    /**
     * State holds the page then the join point, routed to invokeSecondAdvised; always returns
     * null.
     */
    @Override
    public Object run(Object[] args) {
        MainMePage.invokeSecondAdvised((MainMePage) state[0], (JoinPoint) state[1]);
        return null;
    }
}
