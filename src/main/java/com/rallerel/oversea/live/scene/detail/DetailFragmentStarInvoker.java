/*
 * Closure for the aspect runtime: it takes the fragment, the StarListEntity and the join point
 * from the state array and passes them to SceneLiveDetailFragment.handleStarList, always returning
 * null.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.oversea.live.scene.bean.StarListEntity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentStarInvoker extends JoinPointInvoker {

    public DetailFragmentStarInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        StarListEntity entity = (StarListEntity) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        SceneLiveDetailFragment.handleStarList(fragment, entity, joinPoint);
        return null;
    }

}
