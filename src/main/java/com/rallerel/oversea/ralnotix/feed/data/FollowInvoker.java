package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.imgo.net.ImgoHttpCallBack;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 执行 requestAddOrRemoveFollow 的切面方法体
 */
public class FollowInvoker extends AroundClosure {

    public FollowInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Index 2 is add, read with Conversions.booleanValue; the order must match
     * requestAddOrRemoveFollow's array.
     */
    @Override
    public Object run(Object[] args) {
        Request.addOrRemoveFollowBody((HttpClient) this.state[0], (String) this.state[1], Conversions.booleanValue(this.state[2]),
                (ImgoHttpCallBack) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }

}
