/*
 * AspectJ around closure whose run calls PlayerFeedManager.a with six state slots: the manager,
 * slot 1 through org.aspectj.b.a.e.a, the ViewGroup, slots 3 and 4 through org.aspectj.b.a.e.h,
 * and the join point.
 */
package com.cyvenor.ui.player.detail.feed;

import android.view.ViewGroup;

public class FeedManagerViewGroupInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedManagerViewGroupInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedManager.a((PlayerFeedManager) state[0], org.aspectj.b.a.e.a(state[1]), (ViewGroup) state[2], org.aspectj.b.a.e.h(state[3]), org.aspectj.b.a.e.h(state[4]), (org.aspectj.lang.JoinPoint) state[5]);
        return null;
    }
}
