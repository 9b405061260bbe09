/*
 * Closure around VideoBarrageLayer.onRequestDanmakuConfig that reads the layer from state slot 0
 * and the JoinPoint from slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class VideoBarrageLayerRequestDanmakuConfigCall extends runtime.JoinPointInvoker {
    public VideoBarrageLayerRequestDanmakuConfigCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] args) {
        // invoke ignores args and returns null because the target is void.
        VideoBarrageLayer.onRequestDanmakuConfig((VideoBarrageLayer) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
