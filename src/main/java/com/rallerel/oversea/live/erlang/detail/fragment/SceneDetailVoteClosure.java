/*
 * Forwards a captured ErlangSceneLiveDetailFragment, LiveVoteEntity, PortComponentCallback and
 * JoinPoint to handleVoteRefresh through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;
import com.rallerel.oversea.live.erlang.widget.ErlangLiveVoteView;

import org.aspectj.lang.JoinPoint;

public class SceneDetailVoteClosure extends JoinPointInvoker {
    public SceneDetailVoteClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // There are four slots: the fragment, the vote entity, the
        // ErlangLiveVoteView.PortComponentCallback at index 2 and the JoinPoint at index 3. Any
        // Throwable propagates.
        ErlangSceneLiveDetailFragment.handleVoteRefresh((ErlangSceneLiveDetailFragment) capturedArgs[0], (LiveVoteEntity) capturedArgs[1], (ErlangLiveVoteView.PortComponentCallback) capturedArgs[2], (JoinPoint) capturedArgs[3]);
        return null;
    }
}
