/*
 * Calls AudioPlayerLayer.AnonymousClass3.runAVPrepared with the stored instance at index 0 and the
 * JoinPoint at index 1. The array needs only these two entries.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayer3Invoker extends JoinPointInvoker {
    public AudioPlayerLayer3Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        AudioPlayerLayer.AnonymousClass3.runAVPrepared(
                (AudioPlayerLayer.AnonymousClass3) this.args[0],
                (JoinPoint) this.args[1]
        );
        // Returns null once the delegate completes.
        return null;
    }
}
