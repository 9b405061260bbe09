package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FeedImageVideoPreviewView$12.onError}: runs its body,
 * {@code onErrorBody}, with the state the woven method packs, in order: the
 * FeedImageVideoPreviewView$12, i, i1, the join point.
 */
public class PreviewErrorAjcClosure extends AroundClosure {
    public PreviewErrorAjcClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(FeedImageVideoPreviewView$12.onErrorBody((FeedImageVideoPreviewView$12) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
