/*
 * Returns the result of UserCardInnerView.queryCardData for the view in state slot 0, passing slot
 * 1 as the JoinPoint.
 */
package com.rallerel.oversea.me.view.main;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserCardInnerViewQueryCall extends JoinPointInvoker {
    public UserCardInnerViewQueryCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return UserCardInnerView.queryCardData((UserCardInnerView) state[0],
                (JoinPoint) state[1]);
    }
}
