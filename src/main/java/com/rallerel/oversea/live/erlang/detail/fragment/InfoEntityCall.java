/*
 * Replays a stored call to ErlangLiveInfoFragment.applyLiveInfo with an ErlangLiveInfoEntity as
 * its middle argument.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity;

import org.aspectj.lang.JoinPoint;

public class InfoEntityCall extends JoinPointInvoker {
    
    public InfoEntityCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads three slots in order: fragment, ErlangLiveInfoEntity, JoinPoint; a wrong type in
        // any slot throws ClassCastException before the target runs.
        Object[] args2 = this.state;
        ErlangLiveInfoFragment.applyLiveInfo((ErlangLiveInfoFragment) args2[0],
                (ErlangLiveInfoEntity) args2[1],
                (JoinPoint) args2[2]);
        return null;
    }
}
