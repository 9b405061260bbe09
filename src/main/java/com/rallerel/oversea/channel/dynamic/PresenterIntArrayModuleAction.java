/*
 * Holds an intercepted presenter call and, when run, forwards it to
 * presenterIntArrayModuleActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.data.ModuleData;

import org.aspectj.lang.JoinPoint;

public class PresenterIntArrayModuleAction extends JoinPointInvoker {

    public PresenterIntArrayModuleAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicPresenter.presenterIntArrayModuleActionBody((ChannelDynamicPresenter)objs[0],(int[]) objs[1],(ModuleData.DataBean.DSLBean) objs[2],(JoinPoint) objs[3]);
        return null;
    }
}
