package com.cyvenor.ui.liveroom.utils;

import android.content.Context;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LiveChatListFactory.getUserJoinStyle}: runs its body,
 * {@code buildUserJoinStyle}, with the state the woven method packs, in order: ctx, data, the join
 * point.
 */
public class GetUserJoinStyleClosure extends AroundClosure {
    public GetUserJoinStyleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return LiveChatListFactory.buildUserJoinStyle((Context) st[0], (LiveChatDataEntity) st[1], (JoinPoint) st[2]);
    }
}
