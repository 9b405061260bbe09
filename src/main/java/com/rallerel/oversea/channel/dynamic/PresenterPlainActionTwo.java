/*
 * Holds an intercepted no-argument presenter call and, when run, forwards presenter and JoinPoint
 * to presenterPlainActionTwoBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterPlainActionTwo extends JoinPointInvoker {

    public PresenterPlainActionTwo(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicPresenter.presenterPlainActionTwoBody((ChannelDynamicPresenter)objs[0],(JoinPoint) objs[1]);
        return null;
    }
}
