/*
 * An AspectJ around-advice closure that forwards the layout, the clicked View and the join point,
 * by position, to AudioLiveFreeLayout.applyViewClick, returning null.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FreeViewClickClosure extends AroundClosure {
    public FreeViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveFreeLayout.applyViewClick((AudioLiveFreeLayout)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
