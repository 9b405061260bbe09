/*
 * Calls ShortsFragment$3.handleListException_aroundBody with five slots of the inherited state
 * array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;

public class ShortsFragment3HandleListExceptionCall extends aspect.JoinPointInvoker {
    public ShortsFragment3HandleListExceptionCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slot 2 is passed on as a plain Object with no cast, while slots 1, 3 and 4 are cast to
        // HttpResponseObject, Throwable and JoinPoint.
        ShortsFragment$3.handleListException_aroundBody(((ShortsFragment$3)state[0]), ((HttpResponseObject)state[1]), state[2], ((Throwable)state[3]), ((JoinPoint)state[4]));
        return null;
    }
}
