/*
 * Holds an intercepted presenter call taking a ShowReportEvent and, when run, forwards presenter,
 * event and JoinPoint to presenterInterfaceArgActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import event.ShowReportEvent;

public class PresenterInterfaceArgAction extends JoinPointInvoker {

    public PresenterInterfaceArgAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicPresenter.presenterInterfaceArgActionBody((ChannelDynamicPresenter)objs[0],(ShowReportEvent) objs[1],(JoinPoint) objs[2]);
        return null;
    }
}
