package com.rallerel.oversea.ralnotix.utils;

import app.http.trace.HttpClient;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Element order in the constructor array must match preAddCollectRequest's parameters, or a cast
 * throws ClassCastException.
 */
public class AddCollectWithoutLoginClosure extends JoinPointInvoker {
    public AddCollectWithoutLoginClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // args[4] is cast to Integer, so a null there passes through unconverted.
        CollectUtil.preAddCollectRequest((HttpClient) this.args[0], (String) this.args[1], (String) this.args[2], (String) this.args[3], (Integer) this.args[4], (CollectUtil.Callback) this.args[5], (JoinPoint) this.args[6]);
        return null;
    }
}
