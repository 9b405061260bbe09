/*
 * Replays a captured call to SuperAudioTask.resolveSource, taking task, music bean, a flag and the
 * AspectJ JoinPoint from four slots.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class SuperAudioTaskResolveSourceInvoker extends aop.JoinPointInvoker {
    public SuperAudioTaskResolveSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Slot 2 arrives as an Object and is turned into a primitive boolean by ArgConverter
        // before the call.
        return SuperAudioTask.resolveSource((SuperAudioTask) args[0], (MusicSourceBean) args[1], aop.ArgConverter.booleanValue(args[2]), (JoinPoint) args[3]);
    }
}
