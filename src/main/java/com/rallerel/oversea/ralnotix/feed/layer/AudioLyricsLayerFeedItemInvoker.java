/*
 * Calls AudioLyricsLayer.doLoadLrcData with the layer, feed item and JoinPoint held, in that
 * order, at indexes 0 to 2 of the inherited args array.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

public class AudioLyricsLayerFeedItemInvoker extends JoinPointInvoker {
    public AudioLyricsLayerFeedItemInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        AudioLyricsLayer.doLoadLrcData(
                (AudioLyricsLayer) this.args[0],
                (RalnotixFeedItem.FeedItem) this.args[1],
                (JoinPoint) this.args[2]
        );
        // Any result of the delegate is dropped, so invoke returns null once it completes.
        return null;
    }
}
