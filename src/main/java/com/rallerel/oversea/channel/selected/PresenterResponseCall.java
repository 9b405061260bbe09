/*
 * Lets an AspectJ around advice run the onResponse body of SelectedPresenter$1 for an
 * HttpResponseObject, an untyped Object and a Throwable.
 */
package com.rallerel.oversea.channel.selected;

import aop.JoinPointInvoker;

import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;

public class PresenterResponseCall extends JoinPointInvoker {
    public PresenterResponseCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Slot 2 is passed on with no cast, so any object or null fits there; slot 3 must be a
        // Throwable or null.
        SelectedPresenter$1.onResponse_aroundBody((SelectedPresenter$1)args2[0], (HttpResponseObject)args2[1], args2[2], (Throwable)args2[3], (JoinPoint)args2[4]);
        return null;
    }
}
