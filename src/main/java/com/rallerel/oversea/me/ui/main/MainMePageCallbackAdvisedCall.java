package com.rallerel.oversea.me.ui.main;

import org.aspectj.lang.JoinPoint;

// Around-advice closure: runs the advised body with the captured arguments.
public class MainMePageCallbackAdvisedCall extends aspect.JoinPointInvoker {
    public MainMePageCallbackAdvisedCall(Object[] args) {
        super(args);
    }

    /**
     * State holds the callback then the join point; the advised body's result is returned, not
     * discarded.
     */
    @Override
    public Object run(Object[] args) {
        return MainMePage.PageCallback.invokeAdvised((MainMePage.PageCallback) this.state[0], (JoinPoint) this.state[1]);
    }
}
