/*
 * Replays a captured call to SuperAudioTask.selectSource, unpacking task, music bean, a string and
 * AspectJ JoinPoint from a four-slot array.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class SuperAudioTaskSelectSourceInvoker extends aop.JoinPointInvoker {
    public SuperAudioTaskSelectSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Returns the selected value unchanged; params is ignored in favour of args.
        return SuperAudioTask.selectSource((SuperAudioTask) args[0], (MusicSourceBean) args[1], (String) args[2], (JoinPoint) args[3]);
    }
}
