/*
 * Lets an AspectJ around advice run the findTabIndex body of SelectedFragment with a boolean taken
 * from a saved argument array.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FindTabIndexCall extends JoinPointInvoker {
    public FindTabIndexCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Slot 1 is read through ArgConverter.booleanValue to get the boolean argument, and the
        // body's result is returned as it is.
        return SelectedFragment.findTabIndex_aroundBody24((SelectedFragment)args2[0], ArgConverter.booleanValue(args2[1]), (JoinPoint)args2[2]);
    }
}
