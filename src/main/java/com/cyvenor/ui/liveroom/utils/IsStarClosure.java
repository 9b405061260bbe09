package com.cyvenor.ui.liveroom.utils;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code LiveChatListFactory.isStar}: runs its body, {@code checkStar}, with the
 * state the woven method packs, in order: data, the join point.
 */
public class IsStarClosure extends AroundClosure {
    public IsStarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(LiveChatListFactory.checkStar((LiveChatDataEntity) st[0], (JoinPoint) st[1]));
    }
}
