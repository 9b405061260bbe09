/*
 * Holds an intercepted presenter call and, when run, forwards it to presenterLongModuleActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.data.ModuleData;

import org.aspectj.lang.JoinPoint;

public class PresenterLongModuleAction extends JoinPointInvoker {

    public PresenterLongModuleAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        ChannelDynamicPresenter.presenterLongModuleActionBody((ChannelDynamicPresenter)objs[0],ArgConverter.intValue(objs[1]),(ModuleData.DataBean.DSLBean) objs[2],(JoinPoint) objs[3]);
        return null;
    }
}
