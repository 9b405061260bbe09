/*
 * Lets an AspectJ around advice run the resetIndexTopLayout body of SelectedFragment from a saved
 * fragment and JoinPoint.
 */
package com.rallerel.oversea.channel.selected;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ResetIndexTopLayoutCall extends JoinPointInvoker {
    public ResetIndexTopLayoutCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Run returns null; any object other than a SelectedFragment at slot 0 makes the cast
        // throw ClassCastException.
        SelectedFragment.resetIndexTopLayout_aroundBody38((SelectedFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
