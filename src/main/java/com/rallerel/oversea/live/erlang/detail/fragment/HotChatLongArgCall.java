/*
 * Replays a stored call to ErlangLiveHotChatFragment.scrollBarrageAdvice, which takes an int
 * between the fragment and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class HotChatLongArgCall extends JoinPointInvoker {
    
    public HotChatLongArgCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 holds the boxed int, which ArgConverter.unboxInt converts before the call; the
        // JoinPoint sits in slot 2.
        Object[] args2 = this.state;
        ErlangLiveHotChatFragment.scrollBarrageAdvice((ErlangLiveHotChatFragment) args2[0],
                ArgConverter.unboxInt(args2[1]),
                (JoinPoint) args2[2]);
        return null;
    }
}
