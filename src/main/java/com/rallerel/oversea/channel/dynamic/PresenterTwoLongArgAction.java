/*
 * Holds an intercepted presenter call with two numeric arguments and, when run, forwards them to
 * presenterTwoLongArgActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterTwoLongArgAction extends JoinPointInvoker {

    public PresenterTwoLongArgAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicPresenter.presenterTwoLongArgActionBody((ChannelDynamicPresenter)objs[0],ArgConverter.intValue(objs[1]),ArgConverter.intValue(objs[2]),(JoinPoint) objs[3]);
        return null;
    }
}
