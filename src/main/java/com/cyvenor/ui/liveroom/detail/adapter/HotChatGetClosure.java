/*
 * Calls HotChatAdapter.getBody with the adapter, the int unboxed from slot 1 and the JoinPoint,
 * and hands back its primitive result as an Object.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HotChatGetClosure extends AroundClosure {
    public HotChatGetClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        // Boxes the primitive result of the woven method.
        return Conversions.a(HotChatAdapter.getBody((HotChatAdapter) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
