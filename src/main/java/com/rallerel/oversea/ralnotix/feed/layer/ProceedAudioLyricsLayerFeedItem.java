/*
 * Around-advice closure for AudioLyricsLayer.doBindData. Slot 0 is the layer, slot 1 goes through
 * Conversions.l, slot 2 is the feed item and slot 3 the JoinPoint. Run returns null and lets any
 * Throwable propagate.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

public class ProceedAudioLyricsLayerFeedItem extends aspectj.AroundClosure {
    public ProceedAudioLyricsLayerFeedItem(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        AudioLyricsLayer.doBindData((AudioLyricsLayer) state[0], aspectj.Conversions.l(state[1]), (RalnotixFeedItem.FeedItem) state[2], (JoinPoint) state[3]);
        return null;
    }
}
