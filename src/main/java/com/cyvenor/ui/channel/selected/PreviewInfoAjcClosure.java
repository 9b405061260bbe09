package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FeedImageVideoPreviewView$1.onInfo}: runs its body, {@code onInfoBody},
 * with the state the woven method packs, in order: the FeedImageVideoPreviewView$1, what, extra,
 * the join point.
 */
public class PreviewInfoAjcClosure extends AroundClosure {
    public PreviewInfoAjcClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(FeedImageVideoPreviewView$1.onInfoBody((FeedImageVideoPreviewView$1) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
