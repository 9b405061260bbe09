/*
 * On invoke, passes the fragment, Message and JoinPoint from state slots 0 to 2 to messageBody,
 * then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Message;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class HotChatMessageInvoker extends AdviceBase {
    public HotChatMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Any Throwable from messageBody propagates, since invoke declares throws Throwable.
        ErlangLiveHotChatFragment.messageBody((ErlangLiveHotChatFragment) args2[0], (Message) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
