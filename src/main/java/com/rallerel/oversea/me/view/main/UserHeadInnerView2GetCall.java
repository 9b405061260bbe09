/*
 * Returns the result of UserHeadInnerView2.findScanItemId, with the view from state slot 0 and the
 * JoinPoint from slot 1.
 */
package com.rallerel.oversea.me.view.main;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserHeadInnerView2GetCall extends JoinPointInvoker {
    public UserHeadInnerView2GetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return UserHeadInnerView2.findScanItemId((UserHeadInnerView2) state[0],
                (JoinPoint) state[1]);
    }
}
