/*
 * Calls VideoPlayerLayer.AnonymousClass17.notifyAiAdAdvice with the instance, an Object array and
 * the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayer17Invoker extends JoinPointInvoker {
    public VideoPlayerLayer17Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Index 1 is itself an array; it is cast as a whole and passed on as one argument.
        VideoPlayerLayer.AnonymousClass17.notifyAiAdAdvice(
                (VideoPlayerLayer.AnonymousClass17) this.args[0],
                (Object[]) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
