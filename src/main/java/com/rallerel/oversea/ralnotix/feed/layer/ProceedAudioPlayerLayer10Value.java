/*
 * Closure for AnonymousClass10.runStartBuffer that mirrors the end-buffer closure. The instance is
 * in slot 0, slot 1 is routed through Conversions.l and the JoinPoint is in slot 2, with null as
 * the result.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedAudioPlayerLayer10Value extends aspectj.AroundClosure {
    public ProceedAudioPlayerLayer10Value(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        AudioPlayerLayer.AnonymousClass10.runStartBuffer((AudioPlayerLayer.AnonymousClass10) state[0], aspectj.Conversions.l(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
