package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code VideoPlayerLayer$17.onNotifyAiAdContainer}: runs its body,
 * {@code notifyAiAdContainerBody}, with the state the woven method packs, in order: the
 * VideoPlayerLayer$17, container, the join point.
 */
public class VideoPlayerLayer17NotifyAiAdContainerCall extends JoinPointInvoker {
    public VideoPlayerLayer17NotifyAiAdContainerCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoPlayerLayer$17.notifyAiAdContainerBody((VideoPlayerLayer$17) st[0], (Object[]) st[1], (JoinPoint) st[2]);
        return null;
    }
}
