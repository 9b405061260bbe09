/*
 * Lets an AspectJ around advice run the onEntity body of SelectedPresenter$1 for a
 * ChannelListEntity from a saved argument array.
 */
package com.rallerel.oversea.channel.selected;

import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class PresenterEntityCall extends JoinPointInvoker {
    public PresenterEntityCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Slot 0 must be the SelectedPresenter$1 instance, not a SelectedPresenter; run returns
        // null.
        SelectedPresenter$1.onEntity_aroundBody((SelectedPresenter$1)args2[0], (ChannelListEntity)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
