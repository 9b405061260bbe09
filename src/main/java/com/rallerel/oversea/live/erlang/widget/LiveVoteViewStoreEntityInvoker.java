/*
 * Returns the result of ErlangLiveVoteView.storeEntity for the view, LiveVoteEntity and JoinPoint
 * in state slots 0 to 2.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;

import org.aspectj.lang.JoinPoint;

public class LiveVoteViewStoreEntityInvoker extends JoinPointInvoker {
    public LiveVoteViewStoreEntityInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // storeEntity yields a primitive boolean, so ArgConverter.boxBoolean wraps it for the
        // Object return.
        return ArgConverter.boxBoolean(ErlangLiveVoteView.storeEntity((ErlangLiveVoteView) state[0], (LiveVoteEntity) state[1], (JoinPoint) state[2]));
    }
}
