package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.imgo.net.ImgoHttpCallBack;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 执行 requestPlayList 的切面方法体
 */
public class PlayListInvoker extends AroundClosure {

    public PlayListInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Indexes 2 and 3 hold accountType and page as requestPlayList stored them, read
     * back with Conversions.intValue.
     */
    @Override
    public Object run(Object[] args) {
        boolean result = Request.fetchPlayListBody((HttpClient) this.state[0], (String) this.state[1], Conversions.intValue(this.state[2]),
                Conversions.intValue(this.state[3]), (ImgoHttpCallBack) this.state[4], (JoinPoint) this.state[5]);
        return Conversions.booleanObject(result);
    }

}
