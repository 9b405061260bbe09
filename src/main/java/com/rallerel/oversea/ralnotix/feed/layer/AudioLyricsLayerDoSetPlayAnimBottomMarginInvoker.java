/*
 * Calls AudioLyricsLayer.doSetPlayAnimBottomMargin with the layer in state slot 0 and the
 * JoinPoint in slot 1; run declares no checked exceptions and always returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioLyricsLayerDoSetPlayAnimBottomMarginInvoker extends JoinPointInvoker {
    public AudioLyricsLayerDoSetPlayAnimBottomMarginInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLyricsLayer.doSetPlayAnimBottomMargin((AudioLyricsLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
