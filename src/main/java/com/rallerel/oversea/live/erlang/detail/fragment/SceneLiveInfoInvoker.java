/*
 * On invoke, forwards the scene fragment, an ErlangLiveInfoEntity and the JoinPoint from state
 * slots 0 to 2 to liveInfoBody, then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneLiveInfoInvoker extends AdviceBase {
    public SceneLiveInfoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // The cast order must match the parameters of liveInfoBody.
        ErlangSceneLiveDetailFragment.liveInfoBody((ErlangSceneLiveDetailFragment) args2[0], (ErlangLiveInfoEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
