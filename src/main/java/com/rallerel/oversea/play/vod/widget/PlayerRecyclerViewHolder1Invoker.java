/*
 * An around closure whose run passes state[0] as a GifUrlLogger and state[1] as the join point to
 * GifUrlLogger.logGifUrl, then returns null.
 */
package com.rallerel.oversea.play.vod.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerRecyclerViewHolder1Invoker extends AroundClosure{
    public PlayerRecyclerViewHolder1Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GifUrlLogger.logGifUrl((GifUrlLogger) state[0], (JoinPoint) state[1]);
        return null;
    }
}
