/*
 * Holds a VideoPreviewView in state slot 0 and its join point in slot 1. run passes both to the
 * static teardown and returns null.
 */
package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of VideoPreviewView#teardown. */
public class VideoPreviewViewTeardownInvoker extends AroundClosure {
    public VideoPreviewViewTeardownInvoker(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        Object obj = this.state[0];
        VideoPreviewView.teardown((VideoPreviewView) obj, (JoinPoint) this.state[1]);
        return null;
    }
}
