/*
 * Lets an AspectJ around advice run the refreshHeadContent body of SelectedFragment with an int
 * argument from a saved array.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RefreshHeadContentCall extends JoinPointInvoker {
    public RefreshHeadContentCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Slot 1 is read through ArgConverter.intValue and slot 2 must be the JoinPoint; run
        // returns null.
        SelectedFragment.refreshHeadContent_aroundBody40((SelectedFragment)args2[0], ArgConverter.intValue(args2[1]), (JoinPoint)args2[2]);
        return null;
    }
}
