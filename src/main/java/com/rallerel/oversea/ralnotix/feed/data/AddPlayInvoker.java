package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.imgo.net.ImgoHttpCallBack;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;

/**
 * 执行 requestaddPlay 的切面方法体
 */
public class AddPlayInvoker extends b80.a_2 {

    public AddPlayInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.a holds starter, vid, callback and joinPoint as requestaddPlay stores
     * them, and the result returns through b80.e_2.a.
     */
    @Override
    public Object f(Object[] args) {
        boolean result = Request.addPlayBody((HttpClient) this.a[0], (String) this.a[1],
                (ImgoHttpCallBack) this.a[2], (JoinPoint) this.a[3]);
        return b80.e_2.a(result);
    }

}
