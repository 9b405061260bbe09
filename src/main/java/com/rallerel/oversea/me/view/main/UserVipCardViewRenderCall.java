/*
 * Calls UserVipCardView.handleClick with the card view, a View and the JoinPoint from state slots
 * 0 to 2. Returns null.
 */
package com.rallerel.oversea.me.view.main;

import android.view.View;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserVipCardViewRenderCall extends JoinPointInvoker {
    public UserVipCardViewRenderCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        UserVipCardView.handleClick((UserVipCardView) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
