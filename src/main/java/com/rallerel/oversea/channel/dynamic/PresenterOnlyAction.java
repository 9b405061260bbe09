/*
 * Holds an intercepted no-argument presenter call and, when run, forwards presenter and JoinPoint
 * to presenterOnlyActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterOnlyAction extends JoinPointInvoker {

    public PresenterOnlyAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicPresenter.presenterOnlyActionBody((ChannelDynamicPresenter)objs[0],(JoinPoint) objs[1]);
        return null;
    }
}
