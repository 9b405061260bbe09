/*
 * Replays a captured call to SuperAudioTask.handleSource, unpacking task, music bean, a string and
 * the AspectJ JoinPoint by position.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class SuperAudioTaskHandleSourceInvoker extends aop.JoinPointInvoker {
    public SuperAudioTaskHandleSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // The target returns nothing, so null is handed back to satisfy invoke's Object return
        // type.
        SuperAudioTask.handleSource((SuperAudioTask) args[0], (MusicSourceBean) args[1], (String) args[2], (JoinPoint) args[3]);
        return null;
    }
}
