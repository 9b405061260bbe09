/*
 * Passes the adapter, the holder, the int unboxed from slot 2 and the JoinPoint to
 * HotChatAdapter.updateBody, and returns null; these four slots must stay in this order.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import com.rallerel.imgo.widget.CommonViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HotChatUpdateClosure extends AroundClosure {
    public HotChatUpdateClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        HotChatAdapter.updateBody((HotChatAdapter) state[0], (CommonViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
