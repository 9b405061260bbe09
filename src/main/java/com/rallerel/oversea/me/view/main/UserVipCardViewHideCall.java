/*
 * Calls UserVipCardView.bindRightTexts with the view in state slot 0 and the JoinPoint in slot 1.
 * Returns null.
 */
package com.rallerel.oversea.me.view.main;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserVipCardViewHideCall extends JoinPointInvoker {
    public UserVipCardViewHideCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        UserVipCardView.bindRightTexts((UserVipCardView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
