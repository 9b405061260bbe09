/*
 * Wraps PortraitDownloadListFragment.initializePortraitLayout in an AspectJ around closure that
 * replays the call from its stored state array.
 */
package com.rallerel.oversea.play.vod.download;

import android.os.Bundle;
import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class PortraitLayoutAdvice extends AroundClosure {
    public PortraitLayoutAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        // Slot 0 must be a PortraitDownloadListFragment, followed by a View, a Bundle and the join
        // point.
        PortraitDownloadListFragment.initializePortraitLayout((PortraitDownloadListFragment) args1[0], (View) args1[1], (Bundle) args1[2], (JoinPoint) args1[3]);
        return null;
    }
}
