/*
 * Lets an AspectJ around advice run the load body of SelectedPresenter from a saved array of
 * presenter and JoinPoint.
 */
package com.rallerel.oversea.channel.selected;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterLoadCall extends JoinPointInvoker {
    public PresenterLoadCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Once the body completes, run returns null.
        SelectedPresenter.load_aroundBody((SelectedPresenter)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
