/*
 * Closure around VideoPlayerLayer.restoreVcJumpState that reads the layer from slot 0 and the
 * JoinPoint from slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerRestoreVcJumpStateCall extends runtime.JoinPointInvoker {
    public VideoPlayerLayerRestoreVcJumpStateCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] args) {
        // The target is void, so invoke always returns null.
        VideoPlayerLayer.restoreVcJumpState((VideoPlayerLayer) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
