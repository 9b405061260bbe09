/*
 * Adapts a captured argument array into a call to MusicPlayImpl.convertDrmInfos, casting state
 * entries 0 to 2 to the MusicPlayImpl instance, a MusicSourceBean and the join point, and
 * returning its result.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class CheckSourceCall extends JoinPointInvoker {
    public CheckSourceCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return MusicPlayImpl.convertDrmInfos((MusicPlayImpl) this.state[0], (MusicSourceBean) this.state[1], (JoinPoint) this.state[2]);
    }
}
