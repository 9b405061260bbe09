package com.rallerel.oversea.ralnotix.utils;

import app.http.trace.HttpClient;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Reads this.args from the constructor, not the invoke parameter, in removeCollectRequest's
 * parameter order.
 */
public class RemoveCollectWithLoginClosure extends JoinPointInvoker {
    public RemoveCollectWithLoginClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Always returns null, so callers get no result from this call.
        CollectUtil.removeCollectRequest((HttpClient) this.args[0], (String) this.args[1], (String) this.args[2], (String) this.args[3], (CollectUtil.Callback) this.args[4], (JoinPoint) this.args[5]);
        return null;
    }
}
