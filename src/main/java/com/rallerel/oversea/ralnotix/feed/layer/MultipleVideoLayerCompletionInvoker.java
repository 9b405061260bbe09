/*
 * Calls MultipleVideoLayer.subscribeVideoCompletion with the stored layer and JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerCompletionInvoker extends JoinPointInvoker {
    public MultipleVideoLayerCompletionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // If this.args has fewer than two entries, reading index 1 throws
        // ArrayIndexOutOfBoundsException.
        MultipleVideoLayer.subscribeVideoCompletion(
                (MultipleVideoLayer) this.args[0],
                (JoinPoint) this.args[1]
        );
        return null;
    }
}
