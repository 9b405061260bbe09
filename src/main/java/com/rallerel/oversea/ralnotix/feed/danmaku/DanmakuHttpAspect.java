package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.cyvenor.task.http.HttpCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕闭包：执行 RalnotixDanmakuLoader.requestBarrageInternal 的原方法体
 */
public class DanmakuHttpAspect extends AroundClosure {
    public DanmakuHttpAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Same slot layout as the clip loader's request closure, but state[0] must be a
        // RalnotixDanmakuLoader.
        RalnotixDanmakuLoader.requestBarrageInternal((RalnotixDanmakuLoader) state[0],
                Conversions.longValue(state[1]), (HttpCallBack) state[2], (JoinPoint) state[3]);
        return null;
    }
}
