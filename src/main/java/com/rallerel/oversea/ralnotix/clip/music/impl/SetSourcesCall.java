/*
 * Forwards to MusicPlayImpl.requestSource with the instance, a MusicSourceBean, a
 * MusicSourceBean.MusicSources value and the join point, read from state in that order; it returns
 * null.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class SetSourcesCall extends JoinPointInvoker {
    public SetSourcesCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MusicPlayImpl.requestSource((MusicPlayImpl) this.state[0], (MusicSourceBean) this.state[1], (MusicSourceBean.MusicSources) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
