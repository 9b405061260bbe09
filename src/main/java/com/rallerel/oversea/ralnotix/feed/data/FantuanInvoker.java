package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.imgo.net.ImgoHttpCallBack;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 执行 requestAddOrRemoveFantuan 的切面方法体
 */
public class FantuanInvoker extends AroundClosure {

    public FantuanInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Index 2 is add, read with Conversions.booleanValue; the order must match
     * requestAddOrRemoveFantuan's array.
     */
    @Override
    public Object run(Object[] args) {
        Request.addOrRemoveFantuanBody((HttpClient) this.state[0], (String) this.state[1], Conversions.booleanValue(this.state[2]),
                (ImgoHttpCallBack) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }

}
