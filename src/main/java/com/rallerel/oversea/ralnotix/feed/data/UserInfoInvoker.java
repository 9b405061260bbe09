package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.imgo.net.ImgoHttpCallBack;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;

/**
 * 执行 requestUserInfo 的切面方法体
 */
public class UserInfoInvoker extends b80.a_2 {

    public UserInfoInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.a must hold starter, artistId, uuid, callback and joinPoint in the order
     * requestUserInfo builds them.
     */
    @Override
    public Object f(Object[] args) {
        Request.fetchUserInfoBody((HttpClient) this.a[0], (String) this.a[1], (String) this.a[2],
                (ImgoHttpCallBack) this.a[3], (JoinPoint) this.a[4]);
        return null;
    }

}
