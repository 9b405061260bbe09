/*
 * Receives the current frame rate from a frame sampler.
 */
package com.cyvenor.live.tools.common.ui.fps;

public interface CatchFrameCallback {

    /**
     * 回调
     */
    void callBack(int currFps);
}
