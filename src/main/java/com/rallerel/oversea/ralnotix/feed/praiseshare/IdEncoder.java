/*
 * Replays the static onTaskTriggerDone with a stored HttpClient, the helper's nested Callback2 and
 * the join point.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;

// Runs the advised call of RalnotixPraiseShareHelper.onTaskTriggerDone with the stored arguments.
public class IdEncoder extends JoinPointInvoker {
    /**
     * Three entries in order: the HttpClient, the Callback2 and the join point. No helper instance
     * is stored.
     */
    public IdEncoder(Object[] args) {
        super(args);
    }

    /**
     * Returns null after the call. Since no checked exceptions are declared, only unchecked ones
     * can leave.
     */
    @Override
    public Object invoke(Object[] args) {
        HttpClient arg0 = (HttpClient) this.args[0];
        RalnotixPraiseShareHelper.Callback2 arg1 = (RalnotixPraiseShareHelper.Callback2) this.args[1];
        JoinPoint arg2 = (JoinPoint) this.args[2];
        RalnotixPraiseShareHelper.onTaskTriggerDone(arg0, arg1, arg2);
        return null;
    }
}
