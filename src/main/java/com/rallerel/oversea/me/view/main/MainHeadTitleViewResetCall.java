/*
 * Forwards to MainHeadTitleView.resetView with state slot 0 as the view and slot 1 as the
 * JoinPoint, then returns null.
 */
package com.rallerel.oversea.me.view.main;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MainHeadTitleViewResetCall extends JoinPointInvoker {
    public MainHeadTitleViewResetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        MainHeadTitleView.resetView((MainHeadTitleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
