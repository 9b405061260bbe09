/*
 * Calls ShortsV2AllFragment$3.handleListException_aroundBody with five slots of the inherited
 * state array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragment3HandleListExceptionCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragment3HandleListExceptionCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slot 2 is passed on uncast as an Object; slots 1, 3 and 4 must hold an
        // HttpResponseObject, a Throwable and a JoinPoint.
        ShortsV2AllFragment$3.handleListException_aroundBody(((ShortsV2AllFragment$3)state[0]), ((HttpResponseObject)state[1]), state[2], ((Throwable)state[3]), ((JoinPoint)state[4]));
        return null;
    }
}
