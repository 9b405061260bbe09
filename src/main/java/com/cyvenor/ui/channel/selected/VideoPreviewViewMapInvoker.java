/*
 * Runs applyParams on the view in state slot 0, casting slot 1 to a raw HashMap and slot 2 to the
 * join point. run returns null.
 */
package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.HashMap;

/** Around closure that runs the woven body of VideoPreviewView#applyParams. */
public class VideoPreviewViewMapInvoker extends AroundClosure {
    public VideoPreviewViewMapInvoker(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        Object obj = this.state[0];
        VideoPreviewView.applyParams((VideoPreviewView) obj, (HashMap) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
