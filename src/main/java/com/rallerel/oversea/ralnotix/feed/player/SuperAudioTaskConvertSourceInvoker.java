/*
 * Replays a captured call to SuperAudioTask.convertSource, taking task, music bean, sources and
 * AspectJ JoinPoint from a four-slot array by position.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class SuperAudioTaskConvertSourceInvoker extends aop.JoinPointInvoker {
    public SuperAudioTaskConvertSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // The params argument is ignored, and the converted result is returned as is.
        return SuperAudioTask.convertSource((SuperAudioTask) args[0], (MusicSourceBean) args[1], (MusicSourceBean.MusicSources) args[2], (JoinPoint) args[3]);
    }
}
