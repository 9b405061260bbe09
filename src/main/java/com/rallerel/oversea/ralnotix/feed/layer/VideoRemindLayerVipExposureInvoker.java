/*
 * Calls VideoRemindLayer.handleVipExposure with the layer at index 0 and the JoinPoint at index 1.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoRemindLayerVipExposureInvoker extends JoinPointInvoker {
    public VideoRemindLayerVipExposureInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The values are read from this.args each time invoke runs.
        VideoRemindLayer.handleVipExposure(
                (VideoRemindLayer) this.args[0],
                (JoinPoint) this.args[1]
        );
        return null;
    }
}
