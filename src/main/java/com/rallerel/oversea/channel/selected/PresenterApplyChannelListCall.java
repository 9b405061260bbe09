/*
 * Lets an AspectJ around advice run the applyChannelList body of SelectedPresenter on a
 * ChannelListEntity held in a saved argument array.
 */
package com.rallerel.oversea.channel.selected;

import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class PresenterApplyChannelListCall extends JoinPointInvoker {
    public PresenterApplyChannelListCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Slot 0 is the presenter, slot 1 the entity and slot 2 the JoinPoint; casting a null
        // entity succeeds, so null reaches the body.
        SelectedPresenter.applyChannelList_aroundBody((SelectedPresenter)args2[0], (ChannelListEntity)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
