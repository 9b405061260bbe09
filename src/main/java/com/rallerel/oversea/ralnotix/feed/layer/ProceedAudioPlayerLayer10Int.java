/*
 * Closure that replays AnonymousClass10.runEndBuffer. Slot 0 is the anonymous-class instance, slot
 * 1 goes through Conversions.l and slot 2 is the JoinPoint. A cast slot of the wrong type raises
 * ClassCastException.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedAudioPlayerLayer10Int extends aspectj.AroundClosure {
    public ProceedAudioPlayerLayer10Int(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        AudioPlayerLayer.AnonymousClass10.runEndBuffer((AudioPlayerLayer.AnonymousClass10) state[0], aspectj.Conversions.l(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
