/*
 * Replays a stored call to ErlangSceneLiveDetailFragment.updateMissionEntrance with an
 * ErlangPushMission between the fragment and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission;

import org.aspectj.lang.JoinPoint;

public class ScenePushMissionCall extends JoinPointInvoker {
    
    public ScenePushMissionCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads three slots in order: fragment, ErlangPushMission, JoinPoint; a mismatched type
        // throws ClassCastException, and target exceptions propagate.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.updateMissionEntrance(
                (ErlangSceneLiveDetailFragment) args2[0],
                (ErlangPushMission) args2[1],
                (JoinPoint) args2[2]);
        return null;
    }
}
