/*
 * Lets an AspectJ around advice run the updateChannelList body of SelectedFragment on a
 * ChannelListEntity and a boolean taken from a saved argument array.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class UpdateChannelListCall extends JoinPointInvoker {
    public UpdateChannelListCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Slot 1 may be null, since the cast lets null through; slot 2 is read through
        // ArgConverter.booleanValue and slot 3 is the JoinPoint.
        SelectedFragment.updateChannelList_aroundBody6((SelectedFragment)args2[0], (ChannelListEntity)args2[1], ArgConverter.booleanValue(args2[2]), (JoinPoint)args2[3]);
        return null;
    }
}
