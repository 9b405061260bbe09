/*
 * On invoke, calls encodedBody with the stored fragment, a boolean from slot 1 and the JoinPoint
 * from slot 2, returning null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;
import aop.BoxingUtils;

public class HotChatEncodedInvoker extends AdviceBase {
    public HotChatEncodedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Slot 1 is an Object, so BoxingUtils.unboxBoolean converts it before the call.
        ErlangLiveHotChatFragment.encodedBody((ErlangLiveHotChatFragment) args2[0], BoxingUtils.unboxBoolean(args2[1]), (JoinPoint) args2[2]);
        return null;
    }
}
