/*
 * Lets an AspectJ around advice run the innerUpdateMainUI body of SelectedFragment with a boolean
 * argument taken from a saved argument array.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InnerUpdateMainUICall extends JoinPointInvoker {
    public InnerUpdateMainUICall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The order is fragment, boolean, JoinPoint; the boolean is read with
        // ArgConverter.booleanValue, and run returns null.
        Object[] args2 = this.state;
        SelectedFragment.innerUpdateMainUI_aroundBody34((SelectedFragment)args2[0], ArgConverter.booleanValue(args2[1]), (JoinPoint)args2[2]);
        return null;
    }
}
