/*
 * Deferred subtitle-row click for the try-catch aspect. run reads the slots
 * TitleClickListener.onClick packs (listener, clicked View, JoinPoint), calls
 * TitleClickListener.handleClick and returns null.
 */
package com.rallerel.player.control.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubtitleClickClosure extends AroundClosure {
    public SubtitleClickClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        TitleClickListener.handleClick((TitleClickListener) state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
