/*
 * Calls UserVipCardView.bindLeftTexts with the view in slot 0 and the JoinPoint in slot 1.
 * Exceptions from the target propagate.
 */
package com.rallerel.oversea.me.view.main;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserVipCardViewReleaseCall extends JoinPointInvoker {
    public UserVipCardViewReleaseCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        UserVipCardView.bindLeftTexts((UserVipCardView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
