/*
 * Closure for the aspect runtime: it takes the fragment, the LiveConfigEntity and the join point
 * from the state array and passes them to SceneLiveDetailFragment.applyLiveConfig, always
 * returning null.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentLiveConfigInvoker extends JoinPointInvoker {

    public DetailFragmentLiveConfigInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        LiveConfigEntity entity = (LiveConfigEntity) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        SceneLiveDetailFragment.applyLiveConfig(fragment, entity, joinPoint);
        return null;
    }

}
