/*
 * Calls AudioRemindLayer.onPlayStatusChanged with the layer, an Integer and the JoinPoint from the
 * stored array.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioRemindLayerIntegerInvoker extends JoinPointInvoker {
    public AudioRemindLayerIntegerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Index 1 is cast, not converted. A boxed value of another type fails with
        // ClassCastException, while null passes through.
        AudioRemindLayer.onPlayStatusChanged(
                (AudioRemindLayer) this.args[0],
                (Integer) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
