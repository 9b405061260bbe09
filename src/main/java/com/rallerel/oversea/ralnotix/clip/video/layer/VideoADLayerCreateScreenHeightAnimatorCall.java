/*
 * Replays VideoADLayer.createScreenHeightAnimator from a five-slot array (layer, flag, View, int,
 * JoinPoint) and returns whatever object the target builds.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import android.view.View;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoADLayer.createScreenHeightAnimator for the woven advice.
public class VideoADLayerCreateScreenHeightAnimatorCall extends JoinPointInvoker {

    public VideoADLayerCreateScreenHeightAnimatorCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Slot 1 is converted with toBoolean and slot 3 with toInt; the result goes back to the
        // caller unchanged.
        return VideoADLayer.createScreenHeightAnimator((VideoADLayer) this.state[0], ArgConverter.toBoolean(this.state[1]), (View) this.state[2], ArgConverter.toInt(this.state[3]), (JoinPoint) this.state[4]);
    }
}
