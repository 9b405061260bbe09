/*
 * On invoke, passes the scene fragment, an ErlangLiveSourceEntity and the JoinPoint from state
 * slots 0 to 2 to sourceBody; any Throwable propagates.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneSourceInvoker extends AdviceBase {
    public SceneSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // The casts throw ClassCastException if the slots hold other types.
        ErlangSceneLiveDetailFragment.sourceBody((ErlangSceneLiveDetailFragment) args2[0], (ErlangLiveSourceEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
