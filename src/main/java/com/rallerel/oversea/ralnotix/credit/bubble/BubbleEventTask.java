package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;

/**
 * Runs loadBody with {RalnotixCreditBubble, HttpClient, joinPoint}. The order must match the
 * caller's array.
 */
public class BubbleEventTask extends JoinPointInvoker {

    public BubbleEventTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        RalnotixCreditBubble.loadBody((RalnotixCreditBubble) args[0], (HttpClient) args[1], (JoinPoint) args[2]);
        return null;
    }


}
