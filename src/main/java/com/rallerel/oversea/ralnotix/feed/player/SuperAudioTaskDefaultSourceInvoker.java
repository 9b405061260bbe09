/*
 * Replays a captured call to SuperAudioTask.pickDefaultSource, unpacking task, music bean and
 * AspectJ JoinPoint from a three-slot array by position.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class SuperAudioTaskDefaultSourceInvoker extends aop.JoinPointInvoker {
    public SuperAudioTaskDefaultSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Only three slots are read here, unlike the four-slot source invokers.
        return SuperAudioTask.pickDefaultSource((SuperAudioTask) args[0], (MusicSourceBean) args[1], (JoinPoint) args[2]);
    }
}
