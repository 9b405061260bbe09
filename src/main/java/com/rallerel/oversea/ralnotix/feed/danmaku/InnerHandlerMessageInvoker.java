package com.rallerel.oversea.ralnotix.feed.danmaku;

import android.os.Message;
import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource.InnerHandler;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixClipDanmakuSource.InnerHandler.handleMessage}: runs its body,
 * {@code handleMessage_aroundBody30}, with the state the woven method packs, in order: the
 * InnerHandler, msg, the join point.
 */
public class InnerHandlerMessageInvoker extends AroundClosure {
    public InnerHandlerMessageInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixClipDanmakuSource.InnerHandler.handleMessage_aroundBody30((InnerHandler) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}
