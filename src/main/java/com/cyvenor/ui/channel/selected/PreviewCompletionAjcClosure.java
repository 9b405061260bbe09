package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FeedImageVideoPreviewView$11.onCompletion}: runs its body,
 * {@code onCompletionBody}, with the state the woven method packs, in order: the
 * FeedImageVideoPreviewView$11, what, extra, the join point.
 */
public class PreviewCompletionAjcClosure extends AroundClosure {
    public PreviewCompletionAjcClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FeedImageVideoPreviewView$11.onCompletionBody((FeedImageVideoPreviewView$11) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
