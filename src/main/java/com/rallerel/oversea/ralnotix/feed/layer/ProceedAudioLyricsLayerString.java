/*
 * Around-advice closure whose run casts slot 0 to AudioLyricsLayer and slot 1 to String, then
 * calls doLoadAudioImage with the JoinPoint from slot 2. A null string passes its cast.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedAudioLyricsLayerString extends aspectj.AroundClosure {
    public ProceedAudioLyricsLayerString(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        AudioLyricsLayer.doLoadAudioImage((AudioLyricsLayer) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
