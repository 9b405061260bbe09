/*
 * Lets an AspectJ around advice run the getUpShrinkage body of SelectedFragment and return its
 * value as an Object through ArgConverter.intObject.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GetUpShrinkageCall extends JoinPointInvoker {
    public GetUpShrinkageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Expects the fragment at slot 0 and the JoinPoint at slot 1.
        return ArgConverter.intObject(SelectedFragment.getUpShrinkage_aroundBody46((SelectedFragment)args2[0], (JoinPoint)args2[1]));
    }
}
