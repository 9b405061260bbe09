/*
 * Lets an AspectJ around advice run the checkIndex body of SelectedPresenter on two
 * ChannelListEntity values and return the boolean through ArgConverter.booleanObject.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class PresenterIndexCheckCall extends JoinPointInvoker {
    public PresenterIndexCheckCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Both entity slots share one type, so the casts would not catch a swap in the array; slot
        // 3 holds the JoinPoint.
        return ArgConverter.booleanObject(SelectedPresenter.checkIndex_aroundBody((SelectedPresenter)args2[0], (ChannelListEntity)args2[1], (ChannelListEntity)args2[2], (JoinPoint)args2[3]));
    }
}
