/*
 * Holds an intercepted presenter call taking two views and, when run, forwards it to
 * presenterViewPairActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import event.ClickContext;

public class PresenterViewPairAction extends JoinPointInvoker {

    public PresenterViewPairAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicPresenter.presenterViewPairActionBody((ChannelDynamicPresenter)objs[0],(View) objs[1],(View) objs[2],(ClickContext) objs[3],(JoinPoint) objs[4]);
        return null;
    }
}
