/*
 * On invoke, passes the fragment, LiveConfigEntity and JoinPoint from state slots 0 to 2 to the
 * static configBody, then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class HotChatConfigInvoker extends AdviceBase {
    public HotChatConfigInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // The slot order must match the parameter order of configBody.
        ErlangLiveHotChatFragment.configBody((ErlangLiveHotChatFragment) args2[0], (LiveConfigEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
