/*
 * On invoke, forwards the fragment, ErlangLiveSourceEntity and JoinPoint held in state slots 0 to
 * 2 to sourceBody, then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class HotChatSourceInvoker extends AdviceBase {
    public HotChatSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        // The slot order must match the parameter order of sourceBody.
        ErlangLiveHotChatFragment.sourceBody((ErlangLiveHotChatFragment) args2[0], (ErlangLiveSourceEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
