/*
 * Lets an AspectJ around advice run the getCurrentTabIndex body of SelectedFragment and hand back
 * its value as an Object.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GetCurrentTabIndexCall extends JoinPointInvoker {
    public GetCurrentTabIndexCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // The array holds only the fragment at slot 0 and the JoinPoint at slot 1.
        return ArgConverter.intObject(SelectedFragment.getCurrentTabIndex_aroundBody44((SelectedFragment)args2[0], (JoinPoint)args2[1]));
    }
}
