/*
 * Runs PlayerStatusCallback.handlePlayerStatus with arguments read from the inherited state array,
 * returning the handler's result.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import app.tornedex.PlayerStatus;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class VideoPlayActivity9Invoker extends AdviceBase
{

    public VideoPlayActivity9Invoker(Object objs[])
    {
        super(objs);
    }

    @Override
    public Object run(Object objs[])
    {
        Object state[] = this.state;
        // Expects the callback at slot 0, the PlayerStatus at 1 and the JoinPoint at 2; other
        // types throw ClassCastException.
        return MGVideoPlayActivity.PlayerStatusCallback.handlePlayerStatus((MGVideoPlayActivity.PlayerStatusCallback)state[0], (PlayerStatus)state[1], (JoinPoint)state[2]);
    }
}
