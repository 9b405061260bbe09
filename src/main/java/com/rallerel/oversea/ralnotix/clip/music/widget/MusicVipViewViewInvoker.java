/*
 * Around-advice closure that calls the void MusicVipView.onClickImpl with the view, a View
 * argument and the JoinPoint from the captured state array.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.View;

import aspectruntime.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class MusicVipViewViewInvoker extends AroundClosure {

    public MusicVipViewViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args array is ignored, and run returns null because onClickImpl has no result.
        MusicVipView.onClickImpl((MusicVipView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
