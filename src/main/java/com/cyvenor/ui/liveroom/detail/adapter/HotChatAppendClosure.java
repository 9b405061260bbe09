/*
 * Calls HotChatAdapter.setUIBody with the adapter, holder, unboxed int, LiveChatDataEntity,
 * payload List and JoinPoint read from state, and returns null. The creator's array must have
 * these six slots in this order.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HotChatAppendClosure extends AroundClosure {
    public HotChatAppendClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        HotChatAdapter.setUIBody((HotChatAdapter) state[0], (CommonViewHolder) state[1], Conversions.intValue(state[2]), (LiveChatDataEntity) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
