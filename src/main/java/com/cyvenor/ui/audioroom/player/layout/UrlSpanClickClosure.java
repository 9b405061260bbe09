/*
 * An AspectJ around-advice closure that forwards the span, the clicked View and the join point, by
 * position, to AudioLiveFreeLayout.CustomUrlSpan.applyClick, returning null.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UrlSpanClickClosure extends AroundClosure {
    public UrlSpanClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveFreeLayout.CustomUrlSpan.applyClick((AudioLiveFreeLayout.CustomUrlSpan)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
