package com.rallerel.oversea.ralnotix.feed.danmaku;

import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuLoader.initInternal 的原方法体
 */
public class ClipDanmakuLoadAspect extends b80.a_2 {
    public ClipDanmakuLoadAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Six slots in fixed order: loader, HttpClient, three Strings, join point. The Strings are
        // positional, so a swap goes unnoticed.
        RalnotixClipDanmakuLoader.initInternal((RalnotixClipDanmakuLoader) state[0], (HttpClient) state[1],
                (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
