/*
 * Lets an AspectJ around advice run the setChannelListAndIndex body of SelectedFragment with a
 * boolean argument from a saved array.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SetChannelListAndIndexCall extends JoinPointInvoker {
    public SetChannelListAndIndexCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // The order is fragment, then a boolean read by ArgConverter.booleanValue, then the
        // JoinPoint; run returns null.
        SelectedFragment.setChannelListAndIndex_aroundBody8((SelectedFragment)args2[0], ArgConverter.booleanValue(args2[1]), (JoinPoint)args2[2]);
        return null;
    }
}
