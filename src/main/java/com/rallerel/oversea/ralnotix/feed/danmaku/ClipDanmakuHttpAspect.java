package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.cyvenor.task.http.HttpCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuLoader.requestBarrageInternal 的原方法体
 */
public class ClipDanmakuHttpAspect extends AroundClosure {
    public ClipDanmakuHttpAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot order is loader, a value passed through Conversions.longValue, callback, join point; run always
        // returns null.
        RalnotixClipDanmakuLoader.requestBarrageInternal((RalnotixClipDanmakuLoader) state[0],
                Conversions.longValue(state[1]), (HttpCallBack) state[2], (JoinPoint) state[3]);
        return null;
    }
}
