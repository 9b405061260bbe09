/*
 * Returns whatever VideoBarrageLayer.obtainPlayerManager yields for the layer in state slot 0 and
 * the JoinPoint in slot 1, passed back unchanged as an Object.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoBarrageLayerObtainPlayerManagerInvoker extends JoinPointInvoker {
    public VideoBarrageLayerObtainPlayerManagerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return VideoBarrageLayer.obtainPlayerManager((VideoBarrageLayer) state[0], (JoinPoint) state[1]);
    }
}
