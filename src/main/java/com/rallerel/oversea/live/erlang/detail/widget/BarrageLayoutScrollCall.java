/*
 * Resumes the chat scroll listener's applyScrollState with a RecyclerView, an int state and the
 * join point, all read from state.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import androidx.recyclerview.widget.RecyclerView;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of
 * {@link ErlangLiveBarrageLayout.InnerChatScrollChange#applyScrollState}.
 */
public class BarrageLayoutScrollCall extends JoinPointInvoker {
    public BarrageLayoutScrollCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // Slot 2 is stored as an Object, so ArgConverter.toInt yields the primitive int parameter;
        // the other slots are direct casts.
        ErlangLiveBarrageLayout.InnerChatScrollChange.applyScrollState((ErlangLiveBarrageLayout.InnerChatScrollChange) objects[0], (RecyclerView) objects[1], ArgConverter.toInt(objects[2]), (JoinPoint) objects[3]);
        return null;
    }
}
