/*
 * Replays a captured call to SuperAudioTask.applySource by unpacking the task, music bean, sources
 * and AspectJ JoinPoint from a four-slot array.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class SuperAudioTaskApplySourceInvoker extends aop.JoinPointInvoker {
    public SuperAudioTaskApplySourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Reads the inherited args, not params; a short or mistyped array fails here with an index
        // or cast exception.
        SuperAudioTask.applySource((SuperAudioTask) args[0], (MusicSourceBean) args[1], (MusicSourceBean.MusicSources) args[2], (JoinPoint) args[3]);
        return null;
    }
}
