/*
 * Replays VideoADLayer.createTopMarginAnimator from five slots: the layer, a flag, a View, an int
 * and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import android.view.View;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoADLayer.createTopMarginAnimator for the woven advice.
public class VideoADLayerCreateTopMarginAnimatorCall extends JoinPointInvoker {

    public VideoADLayerCreateTopMarginAnimatorCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // The target's return value is passed straight back, so the advice receives the object it
        // created.
        return VideoADLayer.createTopMarginAnimator((VideoADLayer) this.state[0], ArgConverter.toBoolean(this.state[1]), (View) this.state[2], ArgConverter.toInt(this.state[3]), (JoinPoint) this.state[4]);
    }
}
