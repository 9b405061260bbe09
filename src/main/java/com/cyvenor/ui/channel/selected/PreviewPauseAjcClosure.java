package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FeedImageVideoPreviewView$10.onPause}: runs its body,
 * {@code onPauseBody}, with the state the woven method packs, in order: the
 * FeedImageVideoPreviewView$10, the join point.
 */
public class PreviewPauseAjcClosure extends AroundClosure {
    public PreviewPauseAjcClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FeedImageVideoPreviewView$10.onPauseBody((FeedImageVideoPreviewView$10) st[0], (JoinPoint) st[1]);
        return null;
    }
}
