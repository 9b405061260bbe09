/*
 * Replays VideoADLayer.playIfFront, passing the stored layer, ImgoPlayer and JoinPoint in slot
 * order.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoADLayer.playIfFront for the woven advice.
public class VideoADLayerPlayIfFrontCall extends JoinPointInvoker {

    public VideoADLayerPlayIfFrontCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Each cast checks its slot, so a misplaced argument fails here with ClassCastException
        // before the target runs.
        VideoADLayer.playIfFront((VideoADLayer) this.state[0], (ImgoPlayer) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }
}
