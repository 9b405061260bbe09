/*
 * Holds an intercepted no-argument presenter call and, when run, forwards presenter and JoinPoint
 * to presenterPlainActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterPlainAction extends JoinPointInvoker {

    public PresenterPlainAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        ChannelDynamicPresenter.presenterPlainActionBody((ChannelDynamicPresenter)objs[0],(JoinPoint) objs[1]);
        return null;
    }
}
