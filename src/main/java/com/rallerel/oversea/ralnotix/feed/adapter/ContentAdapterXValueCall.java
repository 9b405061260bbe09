/*
 * Around closure that evaluates RalnotixContentAdapter.checkConditionBody for the stored adapter
 * and returns the boolean boxed.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterXValueCall extends AroundClosure {
    public ContentAdapterXValueCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // Boxing through Conversions.booleanObject lets run return the result as an Object.
        return Conversions.booleanObject(RalnotixContentAdapter.checkConditionBody((RalnotixContentAdapter) __params[0], (JoinPoint) __params[1]));
    }
}
