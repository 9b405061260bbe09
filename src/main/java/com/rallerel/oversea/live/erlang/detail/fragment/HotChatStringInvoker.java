/*
 * On invoke, calls stringBody with the fragment, String and JoinPoint stored in state slots 0 to
 * 2, and returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class HotChatStringInvoker extends AdviceBase {
    public HotChatStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        ErlangLiveHotChatFragment.stringBody((ErlangLiveHotChatFragment) args2[0], (String) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
