package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.imgo.net.ImgoHttpCallBack;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 执行 requestaddPlay 的切面方法体
 */
public class AddPlayInvoker extends AroundClosure {

    public AddPlayInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.state holds starter, vid, callback and joinPoint as requestaddPlay stores
     * them, and the result returns through Conversions.booleanObject.
     */
    @Override
    public Object run(Object[] args) {
        boolean result = Request.addPlayBody((HttpClient) this.state[0], (String) this.state[1],
                (ImgoHttpCallBack) this.state[2], (JoinPoint) this.state[3]);
        return Conversions.booleanObject(result);
    }

}
