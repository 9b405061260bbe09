/*
 * Runs ErlangLiveVoteView.inflateViews with the view, the Context and the JoinPoint taken from
 * state slots 0, 1 and 2, returning null.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.content.Context;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveVoteViewInflateViewsInvoker extends JoinPointInvoker {
    public LiveVoteViewInflateViewsInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        ErlangLiveVoteView.inflateViews((ErlangLiveVoteView) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
