/*
 * Invokes the static pause handler on MGVideoPlayActivity, using the activity and JoinPoint held
 * in the inherited state.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class VideoPlayActivityL3Invoker extends AdviceBase
{

    public VideoPlayActivityL3Invoker(Object objs[])
    {
        super(objs);
    }

    @Override
    public Object run(Object objs[])
    {
        Object state[] = this.state;
        MGVideoPlayActivity.handlePauseAction((MGVideoPlayActivity)state[0], (JoinPoint)state[1]);
        // Run always returns null, discarding anything the handler might return.
        return null;
    }
}
