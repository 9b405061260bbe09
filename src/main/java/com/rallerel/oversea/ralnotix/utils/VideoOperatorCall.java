/*
 * Calls RalnotixVideoOperator.doUnSubscribe with the constructor's HttpClient, String,
 * BooleanCallback and JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.utils;

import app.http.trace.HttpClient;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VideoOperatorCall extends JoinPointInvoker {
    public VideoOperatorCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        RalnotixVideoOperator.doUnSubscribe((HttpClient) this.args[0], (String) this.args[1], (BooleanCallback) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
