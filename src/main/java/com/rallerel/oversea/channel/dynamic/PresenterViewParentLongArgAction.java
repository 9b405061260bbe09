/*
 * Holds an intercepted presenter call and, when run, forwards it to
 * presenterViewParentLongArgActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import android.view.ViewParent;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterViewParentLongArgAction extends JoinPointInvoker {

    public PresenterViewParentLongArgAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        ChannelDynamicPresenter.presenterViewParentLongArgActionBody((ChannelDynamicPresenter)objs[0],(ViewParent) objs[1], ArgConverter.intValue(objs[2]),(JoinPoint) objs[3]);
        return null;
    }
}
