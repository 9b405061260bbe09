package com.rallerel.oversea.me.ui.main;

import org.aspectj.lang.JoinPoint;

// Around-advice closure: runs the advised body with the captured arguments.
public class MainMePageThirdAdvisedCall extends aspect.JoinPointInvoker {
    public MainMePageThirdAdvisedCall(Object[] args) {
        super(args);
    }

    /**
     * State holds the page then the join point, routed to invokeThirdAdvised; always returns null.
     */
    @Override
    public Object run(Object[] args) {
        MainMePage.invokeThirdAdvised((MainMePage) state[0], (JoinPoint) state[1]);
        return null;
    }
}
