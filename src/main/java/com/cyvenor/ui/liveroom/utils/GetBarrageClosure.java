package com.cyvenor.ui.liveroom.utils;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LiveChatListFactory.getBarrage}: runs its body, {@code buildBarrage},
 * with the state the woven method packs, in order: danmakuContext, data, the join point.
 */
public class GetBarrageClosure extends AroundClosure {
    public GetBarrageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return LiveChatListFactory.buildBarrage((DanmakuContext) st[0], (LiveChatDataEntity) st[1], (JoinPoint) st[2]);
    }
}
