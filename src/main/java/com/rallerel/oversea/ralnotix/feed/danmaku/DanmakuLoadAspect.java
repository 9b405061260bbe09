/*
 * Runs RalnotixDanmakuLoader.initInternal from six captured slots: loader, HttpClient, three
 * Strings and the join point. state[0] must be the non-clip loader or the cast throws; run ignores
 * args and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixDanmakuLoader.initInternal 的原方法体
 */
public class DanmakuLoadAspect extends AroundClosure {
    public DanmakuLoadAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixDanmakuLoader.initInternal((RalnotixDanmakuLoader) state[0], (HttpClient) state[1],
                (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
