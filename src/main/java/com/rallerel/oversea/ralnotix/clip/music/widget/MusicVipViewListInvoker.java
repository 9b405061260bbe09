/*
 * Around-advice closure that calls the void MusicVipView.setListImpl with the view, a raw List and
 * the JoinPoint from state slots 0 to 2.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aspectruntime.AroundClosure;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class MusicVipViewListInvoker extends AroundClosure {

    public MusicVipViewListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The raw cast checks only that slot 1 is a List; its element types are not checked here.
        MusicVipView.setListImpl((MusicVipView) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
