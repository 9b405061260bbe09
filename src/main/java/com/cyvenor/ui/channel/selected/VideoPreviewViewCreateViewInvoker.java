package com.cyvenor.ui.channel.selected;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of VideoPreviewView#createView and boxes its result. */
public class VideoPreviewViewCreateViewInvoker extends AroundClosure {
    public VideoPreviewViewCreateViewInvoker(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        // State holds the target, the ViewGroup argument, then the join point. The createView
        // result is passed back to the aspect.
        Object obj = this.state[0];
        return org.aspectj.b.a.e.a(VideoPreviewView.createView((VideoPreviewView) obj, (ViewGroup) this.state[1], (JoinPoint) this.state[2]));
    }
}
