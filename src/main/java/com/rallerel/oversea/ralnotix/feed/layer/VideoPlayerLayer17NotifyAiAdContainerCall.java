package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code VideoPlayerViewCallback.onNotifyAiAdContainer}: runs its body,
 * {@code notifyAiAdContainerBody}, with the state the woven method packs, in order: the
 * VideoPlayerViewCallback, container, the join point.
 */
public class VideoPlayerLayer17NotifyAiAdContainerCall extends JoinPointInvoker {
    public VideoPlayerLayer17NotifyAiAdContainerCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoPlayerViewCallback.notifyAiAdContainerBody((VideoPlayerViewCallback) st[0], (Object[]) st[1], (JoinPoint) st[2]);
        return null;
    }
}
