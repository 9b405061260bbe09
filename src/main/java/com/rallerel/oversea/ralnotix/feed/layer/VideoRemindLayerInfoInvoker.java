/*
 * Calls VideoRemindLayer.handleIncentiveAd with the layer, a VideoAuthRespData and the JoinPoint
 * from the stored array.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import app.model2.VideoAuthRespData;

import org.aspectj.lang.JoinPoint;

public class VideoRemindLayerInfoInvoker extends JoinPointInvoker {
    public VideoRemindLayerInfoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Index 1 must be a VideoAuthRespData or null, or the cast throws.
        VideoRemindLayer.handleIncentiveAd(
                (VideoRemindLayer) this.args[0],
                (VideoAuthRespData) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
