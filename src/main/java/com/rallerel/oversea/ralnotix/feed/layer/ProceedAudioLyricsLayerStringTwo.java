/*
 * Same shape as the audio-image closure, but it routes to doLoadHeadImage. The layer is in slot 0,
 * the String in slot 1 and the JoinPoint in slot 2, and run returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedAudioLyricsLayerStringTwo extends aspectj.AroundClosure {
    public ProceedAudioLyricsLayerStringTwo(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        AudioLyricsLayer.doLoadHeadImage((AudioLyricsLayer) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
