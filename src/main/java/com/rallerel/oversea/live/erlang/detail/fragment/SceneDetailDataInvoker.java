/*
 * An invoker that calls ErlangSceneLiveDetailFragment.removeViewPagerListenerImpl with the
 * fragment in state[0], SceneDetail.Data in state[1] and the JoinPoint in state[2]. run returns
 * null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aspectrt.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import scenedetail.SceneDetail;

public class SceneDetailDataInvoker extends JoinPointInvoker {
    public SceneDetailDataInvoker(Object[] args) {
        super(args);
    }
    @Override public Object run(Object[] args) {
         ErlangSceneLiveDetailFragment.removeViewPagerListenerImpl((ErlangSceneLiveDetailFragment) this.state[0], (SceneDetail.Data) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
