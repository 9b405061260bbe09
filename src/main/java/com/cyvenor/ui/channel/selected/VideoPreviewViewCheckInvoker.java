package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of VideoPreviewView#check and boxes its result. */
public class VideoPreviewViewCheckInvoker extends AroundClosure {
    public VideoPreviewViewCheckInvoker(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        // State holds the target, then the join point. Unlike the void invokers, this returns
        // check's result.
        Object obj = this.state[0];
        return org.aspectj.b.a.e.a(VideoPreviewView.check((VideoPreviewView) obj, (JoinPoint) this.state[1]));
    }
}
