/*
 * Lets an AspectJ around advice run the checkHead body of SelectedPresenter on two
 * ChannelListEntity values and return its boolean as an Object.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class PresenterHeadCheckCall extends JoinPointInvoker {
    public PresenterHeadCheckCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Slots 1 and 2 are both ChannelListEntity, so swapping them would not fail a cast but
        // would hand the body its arguments in reverse order.
        return ArgConverter.booleanObject(SelectedPresenter.checkHead_aroundBody((SelectedPresenter)args2[0], (ChannelListEntity)args2[1], (ChannelListEntity)args2[2], (JoinPoint)args2[3]));
    }
}
