/*
 * An invoker that calls ErlangSceneLiveDetailFragment.handleShotViewNoop with the fragment and the
 * JoinPoint held in state[0] and state[1], returning null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aspectrt.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneDetailVoidInvoker extends JoinPointInvoker {
    public SceneDetailVoidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ErlangSceneLiveDetailFragment.handleShotViewNoop((ErlangSceneLiveDetailFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
