/*
 * Lets an AspectJ around advice run the onLoadResult body of SelectedPresenter$1 with seven saved
 * values, the longest argument list among these wrappers.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class PresenterLoadResultCall extends JoinPointInvoker {
    public PresenterLoadResultCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // The slot order is the SelectedPresenter$1 instance, the entity, two ints read with
        // ArgConverter.intValue, a String, a Throwable and then the JoinPoint; a null String or
        // Throwable passes its cast.
        SelectedPresenter$1.onLoadResult_aroundBody((SelectedPresenter$1)args2[0], (ChannelListEntity)args2[1], ArgConverter.intValue(args2[2]), ArgConverter.intValue(args2[3]), (String)args2[4], (Throwable)args2[5], (JoinPoint)args2[6]);
        return null;
    }
}
