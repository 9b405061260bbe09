/*
 * An AspectJ around-closure that replays SceneLiveActivity.handleLiveConfig from its captured
 * state, read as activity, LiveConfigEntity and join point. It ignores the run arguments, returns
 * null and may throw Throwable.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveActivityHandleLiveConfigInvoker extends AroundClosure {

    public SceneLiveActivityHandleLiveConfigInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = this.state;
        SceneLiveActivity.handleLiveConfig((SceneLiveActivity)originArgs[0], (LiveConfigEntity)originArgs[1], (JoinPoint)originArgs[2]);
        return null;
    }
}
