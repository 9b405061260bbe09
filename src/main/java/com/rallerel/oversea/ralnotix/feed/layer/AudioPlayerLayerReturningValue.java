package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body and boxes its result.
public class AudioPlayerLayerReturningValue extends JoinPointInvoker {
    public AudioPlayerLayerReturningValue(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The body yields an int index. ArgConverter.intObject boxes it because run must return an
        // Object.
        return ArgConverter.intObject(AudioPlayerLayer.readSelectedIndex_aroundBody((AudioPlayerLayer) state[0],
                (JoinPoint) state[1]));
    }
}
