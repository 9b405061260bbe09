package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.imgo.net.ImgoHttpCallBack;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 执行 requestUserInfo 的切面方法体
 */
public class UserInfoInvoker extends AroundClosure {

    public UserInfoInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.state must hold starter, artistId, uuid, callback and joinPoint in the order
     * requestUserInfo builds them.
     */
    @Override
    public Object run(Object[] args) {
        Request.fetchUserInfoBody((HttpClient) this.state[0], (String) this.state[1], (String) this.state[2],
                (ImgoHttpCallBack) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }

}
