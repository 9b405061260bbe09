package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.imgo.net.ImgoHttpCallBack;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;

/**
 * 执行 requestPlayList 的切面方法体
 */
public class PlayListInvoker extends b80.a_2 {

    public PlayListInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Indexes 2 and 3 hold accountType and page as requestPlayList stored them, read
     * back with b80.e_2.l.
     */
    @Override
    public Object f(Object[] args) {
        boolean result = Request.fetchPlayListBody((HttpClient) this.a[0], (String) this.a[1], b80.e_2.l(this.a[2]),
                b80.e_2.l(this.a[3]), (ImgoHttpCallBack) this.a[4], (JoinPoint) this.a[5]);
        return b80.e_2.a(result);
    }

}
