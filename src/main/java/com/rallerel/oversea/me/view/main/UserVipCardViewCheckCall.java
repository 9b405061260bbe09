/*
 * Returns the result of UserVipCardView.formatVipExpireDate for the view in state slot 0, with
 * slot 1 as the JoinPoint.
 */
package com.rallerel.oversea.me.view.main;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserVipCardViewCheckCall extends JoinPointInvoker {
    public UserVipCardViewCheckCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return UserVipCardView.formatVipExpireDate((UserVipCardView) state[0],
                (JoinPoint) state[1]);
    }
}
