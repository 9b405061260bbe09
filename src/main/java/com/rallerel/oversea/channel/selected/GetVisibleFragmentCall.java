/*
 * Lets an AspectJ around advice run the getVisibleFragment body of SelectedFragment for an int
 * argument read from a saved array.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GetVisibleFragmentCall extends JoinPointInvoker {
    public GetVisibleFragmentCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Slot 1 is read through ArgConverter.intValue, and slot 2 must be the JoinPoint or its
        // cast throws ClassCastException.
        return SelectedFragment.getVisibleFragment_aroundBody22((SelectedFragment)args2[0], ArgConverter.intValue(args2[1]), (JoinPoint)args2[2]);
    }
}
