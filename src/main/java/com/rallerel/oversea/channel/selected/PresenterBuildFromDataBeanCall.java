/*
 * Lets an AspectJ around advice run the buildFromDataBean body of SelectedPresenter on a
 * ChannelListEntity.DataBean and return what that body returns.
 */
package com.rallerel.oversea.channel.selected;

import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class PresenterBuildFromDataBeanCall extends JoinPointInvoker {
    public PresenterBuildFromDataBeanCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // The array order of presenter, DataBean, JoinPoint must match these casts, or
        // ClassCastException is thrown.
        return SelectedPresenter.buildFromDataBean_aroundBody((SelectedPresenter)args2[0], (ChannelListEntity.DataBean)args2[1], (JoinPoint)args2[2]);
    }
}
