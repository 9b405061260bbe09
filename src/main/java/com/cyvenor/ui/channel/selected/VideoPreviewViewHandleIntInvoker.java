/*
 * Runs handleValue on the view in state slot 0, with slot 1 passed through e.h and slot 2 as the
 * join point. run returns null.
 */
package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of VideoPreviewView#handleValue. */
public class VideoPreviewViewHandleIntInvoker extends AroundClosure {
    public VideoPreviewViewHandleIntInvoker(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        Object obj = this.state[0];
        VideoPreviewView.handleValue((VideoPreviewView) obj, org.aspectj.b.a.e.h(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
