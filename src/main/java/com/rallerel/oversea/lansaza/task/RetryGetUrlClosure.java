package com.rallerel.oversea.lansaza.task;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayAsyncDefinitionTorrent.retryGetUrl}: runs its body,
 * {@code retryGetUrl_aroundBody3}, with the state the woven method packs, in order: the
 * PlayAsyncDefinitionTorrent, serverCode, errMsg, httpCode, throwable, errorType, the join point.
 */
public class RetryGetUrlClosure extends AroundClosure {
    public RetryGetUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayAsyncDefinitionTorrent.retryGetUrl_aroundBody3((PlayAsyncDefinitionTorrent) st[0], Conversions.intValue(st[1]), (String) st[2], Conversions.intValue(st[3]), (Throwable) st[4], (ImgoHttpCallBack.ErrorType) st[5], (JoinPoint) st[6]);
        return null;
    }
}
