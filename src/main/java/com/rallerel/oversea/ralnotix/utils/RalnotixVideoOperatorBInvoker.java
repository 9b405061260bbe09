/*
 * Calls RalnotixVideoOperator.doCollect with the client, string, BooleanCallback and JoinPoint
 * stored at state indexes 0 to 3 in that order, then returns null.
 */
package com.rallerel.oversea.ralnotix.utils;

import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;

public class RalnotixVideoOperatorBInvoker extends aop.JoinPointInvoker {
    public RalnotixVideoOperatorBInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixVideoOperator.doCollect((HttpClient) state[0], (String) state[1], (BooleanCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
