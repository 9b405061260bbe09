/*
 * Passes a captured call to AudioMessageLayer.updateMusicInfo_aroundBody, taking the target from
 * state[0], the FeedItem from state[1] and the JoinPoint from state[2].
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class AudioMessageLayerSecondWithFeedItem extends JoinPointInvoker {
    public AudioMessageLayerSecondWithFeedItem(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioMessageLayer.updateMusicInfo_aroundBody((AudioMessageLayer) state[0],
                (RalnotixFeedItem.FeedItem) state[1], (JoinPoint) state[2]);
        // Always null, because the result of the call is not used.
        return null;
    }
}
