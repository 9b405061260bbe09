/*
 * Calls AudioLyricsLayer.doMoveUpVideoAnimation with the stored layer, a flag and the JoinPoint.
 * The flag at index 1 goes through ArgConverter.toBoolean rather than a cast.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioLyricsLayerMoveUpInvoker extends JoinPointInvoker {
    public AudioLyricsLayerMoveUpInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // invoke declares Throwable, so whatever the delegate throws reaches the caller unchanged.
        AudioLyricsLayer.doMoveUpVideoAnimation(
                (AudioLyricsLayer) this.args[0],
                ArgConverter.toBoolean(this.args[1]),
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
