package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoPlayerLayerWithValue extends JoinPointInvoker {
    public VideoPlayerLayerWithValue(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // One boxed int at state[1] is unwrapped for showPlayRecordToast. The JoinPoint follows it
        // at state[2].
        VideoPlayerLayer.showPlayRecordToast_aroundBody((VideoPlayerLayer) state[0], ArgConverter.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
