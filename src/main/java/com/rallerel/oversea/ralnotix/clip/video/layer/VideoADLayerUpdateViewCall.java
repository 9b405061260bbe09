/*
 * Replays VideoADLayer.updateView from four slots: the layer, a flag, a View and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import android.view.View;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoADLayer.updateView for the woven advice.
public class VideoADLayerUpdateViewCall extends JoinPointInvoker {

    public VideoADLayerUpdateViewCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        // Slot 1 is converted with ArgConverter.toBoolean, and a Throwable from the target leaves
        // through the declared throws clause.
        VideoADLayer.updateView((VideoADLayer) this.state[0], ArgConverter.toBoolean(this.state[1]), (View) this.state[2], (JoinPoint) this.state[3]);

        return null;
    }
}
