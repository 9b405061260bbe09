package com.rallerel.oversea.ralnotix.feed.danmaku;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.InnerHandler.dispatchMessage 的原方法体
 */
public class InnerHandlerDispatchAspect extends AroundClosure {
    public InnerHandlerDispatchAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Casts to RalnotixDanmakuSource's InnerHandler, not the clip source's. Slot order is
        // handler, message, join point.
        RalnotixDanmakuSource.InnerHandler.dispatchMessageAroundBody(
                (RalnotixDanmakuSource.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
