package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.imgo.net.ImgoHttpCallBack;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;

/**
 * 执行 requestAddOrRemoveFollow 的切面方法体
 */
public class FollowInvoker extends b80.a_2 {

    public FollowInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Index 2 is add, read with b80.e_2.b; the order must match
     * requestAddOrRemoveFollow's array.
     */
    @Override
    public Object f(Object[] args) {
        Request.addOrRemoveFollowBody((HttpClient) this.a[0], (String) this.a[1], b80.e_2.b(this.a[2]),
                (ImgoHttpCallBack) this.a[3], (JoinPoint) this.a[4]);
        return null;
    }

}
