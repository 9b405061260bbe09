/*
 * AspectJ around closure whose run calls PlayerFeedManager.a with the manager, Activity, List and
 * join point taken from state slots 0 to 3 in that order, returning null.
 */
package com.cyvenor.ui.player.detail.feed;

import android.app.Activity;

import java.util.List;

public class FeedManagerActivityListInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedManagerActivityListInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedManager.a((PlayerFeedManager) state[0], (Activity) state[1], (List) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
