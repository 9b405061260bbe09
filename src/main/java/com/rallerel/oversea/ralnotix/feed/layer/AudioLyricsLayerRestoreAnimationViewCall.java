/*
 * Closure that replays AudioLyricsLayer.doRestoreAnimationView with the layer, a flag and the
 * JoinPoint held in its state array.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class AudioLyricsLayerRestoreAnimationViewCall extends runtime.JoinPointInvoker {
    public AudioLyricsLayerRestoreAnimationViewCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] args) {
        // The args parameter is not read; slot 1 must hold a value ArgConverter can turn into a
        // boolean.
        AudioLyricsLayer.doRestoreAnimationView((AudioLyricsLayer) this.state[0], runtime.ArgConverter.booleanValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
