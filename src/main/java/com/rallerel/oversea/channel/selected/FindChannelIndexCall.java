/*
 * Lets an AspectJ around advice run the findChannelIndex body of SelectedFragment on a saved
 * fragment, channel String and JoinPoint.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FindChannelIndexCall extends JoinPointInvoker {
    public FindChannelIndexCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // The result goes through ArgConverter.intObject before being returned as the Object run
        // must give back; a wrongly typed slot makes its cast throw ClassCastException.
        return ArgConverter.intObject(SelectedFragment.findChannelIndex_aroundBody28((SelectedFragment)args2[0], (String)args2[1], (JoinPoint)args2[2]));
    }
}
