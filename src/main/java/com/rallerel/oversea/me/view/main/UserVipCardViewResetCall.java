/*
 * Calls UserVipCardView.updatePopMaxWidth with the view in state slot 0 and the JoinPoint in slot
 * 1, then returns null.
 */
package com.rallerel.oversea.me.view.main;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserVipCardViewResetCall extends JoinPointInvoker {
    public UserVipCardViewResetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        UserVipCardView.updatePopMaxWidth((UserVipCardView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
