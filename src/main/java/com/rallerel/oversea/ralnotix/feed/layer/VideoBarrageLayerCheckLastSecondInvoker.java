/*
 * Returns VideoBarrageLayer.checkLastSecond for the layer in slot 0, an int from slot 1 via
 * ArgConverter.toInt and the JoinPoint in slot 2, boxed with ArgConverter.boxBoolean.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoBarrageLayerCheckLastSecondInvoker extends JoinPointInvoker {
    public VideoBarrageLayerCheckLastSecondInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.boxBoolean(VideoBarrageLayer.checkLastSecond((VideoBarrageLayer) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]));
    }
}
