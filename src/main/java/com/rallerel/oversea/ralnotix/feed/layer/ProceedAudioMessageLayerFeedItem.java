package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

public class ProceedAudioMessageLayerFeedItem extends aspectj.AroundClosure {
    public ProceedAudioMessageLayerFeedItem(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Slot 1 must be a RalnotixFeedItem.FeedItem. A null item passes the cast and reaches
        // shareAudio unchanged.
        AudioMessageLayer.shareAudio((AudioMessageLayer) state[0], (RalnotixFeedItem.FeedItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
