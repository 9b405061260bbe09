/*
 * Holds an intercepted presenter call taking a String and, when run, forwards presenter, string
 * and JoinPoint to presenterStringActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterStringAction extends JoinPointInvoker {

    public PresenterStringAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        ChannelDynamicPresenter.presenterStringActionBody((ChannelDynamicPresenter)objs[0],(String) objs[1],(JoinPoint) objs[2]);
        return null;
    }
}
