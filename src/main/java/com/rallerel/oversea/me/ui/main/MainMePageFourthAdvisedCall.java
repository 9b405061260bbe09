package com.rallerel.oversea.me.ui.main;

import org.aspectj.lang.JoinPoint;

// Around-advice closure: runs the advised body with the captured arguments.
public class MainMePageFourthAdvisedCall extends aspect.JoinPointInvoker {
    public MainMePageFourthAdvisedCall(Object[] args) {
        super(args);
    }

    /**
     * State holds the page then the join point, routed to invokeFourthAdvised; always returns
     * null.
     */
    @Override
    public Object run(Object[] args) {
        MainMePage.invokeFourthAdvised((MainMePage) state[0], (JoinPoint) state[1]);
        return null;
    }
}
