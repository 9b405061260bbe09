/*
 * Calls VideoMessageLayer.notifyPraiseResume with the layer in state slot 0 and the JoinPoint in
 * slot 1; a wrongly typed slot fails with ClassCastException first.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoMessageLayerNotifyPraiseResumeInvoker extends JoinPointInvoker {
    public VideoMessageLayerNotifyPraiseResumeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VideoMessageLayer.notifyPraiseResume((VideoMessageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
