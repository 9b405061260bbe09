/*
 * Lets advice resume enqueueChatMessage on a barrage layout by reading the receiver, chat entity
 * and join point from state in that fixed order.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangLiveBarrageLayout#enqueueChatMessage}.
 */
public class BarrageLayoutChatCall extends JoinPointInvoker {
    public BarrageLayoutChatCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order must match the array in state; a null chat entity is cast without error and
        // reaches the target as null.
        Object[] objects = this.state;
        ErlangLiveBarrageLayout.enqueueChatMessage((ErlangLiveBarrageLayout) objects[0], (ErlangLiveChatDataEntity) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
