/*
 * Closure for the aspect runtime: it takes the fragment, the LiveSourceEntity and the join point
 * from the state array and passes them to SceneLiveDetailFragment.handleLiveSource, always
 * returning null.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentSourceInvoker extends JoinPointInvoker {

    public DetailFragmentSourceInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        LiveSourceEntity entity = (LiveSourceEntity) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        SceneLiveDetailFragment.handleLiveSource(fragment, entity, joinPoint);
        return null;
    }

}
