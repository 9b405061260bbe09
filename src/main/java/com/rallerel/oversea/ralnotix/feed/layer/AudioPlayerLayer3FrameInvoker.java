/*
 * Calls runFramePrepared on AudioPlayerLayer.AnonymousClass3, passing the stored instance, an int
 * converted by ArgConverter.toInt from index 1, and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayer3FrameInvoker extends JoinPointInvoker {
    public AudioPlayerLayer3FrameInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        AudioPlayerLayer.AnonymousClass3.runFramePrepared(
                (AudioPlayerLayer.AnonymousClass3) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (JoinPoint) this.args[2]
        );
        // Returns null once the delegate completes.
        return null;
    }
}
