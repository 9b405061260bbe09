/*
 * Lets an AspectJ around advice run the resolveDataBean body of SelectedPresenter on a
 * ChannelListEntity.DataBean and return its result as it is.
 */
package com.rallerel.oversea.channel.selected;

import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class PresenterResolveDataBeanCall extends JoinPointInvoker {
    public PresenterResolveDataBeanCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Unlike PresenterBuildFromDataBeanCall, this run declares no checked exception, yet it
        // reads the same presenter, DataBean, JoinPoint slot order.
        return SelectedPresenter.resolveDataBean_aroundBody((SelectedPresenter)args2[0], (ChannelListEntity.DataBean)args2[1], (JoinPoint)args2[2]);
    }
}
