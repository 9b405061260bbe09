/*
 * Around-advice closure that calls the void MusicVipView.refreshImpl with the view and JoinPoint
 * held in a two-slot state array; exceptions from refreshImpl pass through run.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aspectruntime.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class MusicVipViewVoidInvoker extends AroundClosure {

    public MusicVipViewVoidInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MusicVipView.refreshImpl((MusicVipView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
