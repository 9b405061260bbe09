/*
 * Returns the result of ErlangLiveVoteView.isSameAsCurrent for the view in state slot 0 and the
 * JoinPoint in slot 1.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveVoteViewIsSameAsCurrentInvoker extends JoinPointInvoker {
    public LiveVoteViewIsSameAsCurrentInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The primitive boolean is boxed by ArgConverter.boxBoolean to match the Object return
        // type.
        return ArgConverter.boxBoolean(ErlangLiveVoteView.isSameAsCurrent((ErlangLiveVoteView) state[0], (JoinPoint) state[1]));
    }
}
