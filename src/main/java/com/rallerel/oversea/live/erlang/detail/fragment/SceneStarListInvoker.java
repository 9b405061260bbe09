/*
 * On invoke, forwards the scene fragment, a whole ErlangStarListEntity and the JoinPoint from
 * state slots 0 to 2 to starListBody, then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneStarListInvoker extends AdviceBase {
    public SceneStarListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.starListBody((ErlangSceneLiveDetailFragment) args2[0], (ErlangStarListEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
