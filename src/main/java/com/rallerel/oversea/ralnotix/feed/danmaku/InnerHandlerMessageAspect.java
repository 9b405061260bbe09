package com.rallerel.oversea.ralnotix.feed.danmaku;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.InnerHandler.dispatchMessage 的原方法体
 */
public class InnerHandlerMessageAspect extends AroundClosure {
    public InnerHandlerMessageAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Casts to the clip source's InnerHandler, not RalnotixDanmakuSource's. Slot order is
        // handler, message, join point; a mismatch throws ClassCastException.
        RalnotixClipDanmakuSource.InnerHandler.dispatchMessageAroundBody(
                (RalnotixClipDanmakuSource.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
