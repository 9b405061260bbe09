/*
 * An around closure whose run casts state[0] to DefaultGifUrlLogger and state[1] to JoinPoint,
 * calls logGifUrlWithDefault with them and returns null.
 */
package com.rallerel.oversea.play.vod.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerRecyclerViewHolder2Invoker extends AroundClosure{
    public PlayerRecyclerViewHolder2Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DefaultGifUrlLogger.logGifUrlWithDefault((DefaultGifUrlLogger) state[0], (JoinPoint) state[1]);
        return null;
    }
}
