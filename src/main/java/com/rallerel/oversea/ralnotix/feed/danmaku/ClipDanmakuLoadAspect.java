/*
 * Runs RalnotixClipDanmakuLoader.initInternal from six captured slots in fixed order: loader,
 * HttpClient, three Strings, join point. run ignores its args. A wrong type in a slot throws
 * ClassCastException, but swapping two of the Strings goes through unnoticed.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuLoader.initInternal 的原方法体
 */
public class ClipDanmakuLoadAspect extends AroundClosure {
    public ClipDanmakuLoadAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixClipDanmakuLoader.initInternal((RalnotixClipDanmakuLoader) state[0], (HttpClient) state[1],
                (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
