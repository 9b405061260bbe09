/*
 * Returns the result of MusicPlayImpl.buildRequestUrl, called with the instance, a
 * MusicSourceBean, a MusicSourceBean.MusicSources value and the join point, taken from state in
 * that order.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class SelectSourceCall extends JoinPointInvoker {
    public SelectSourceCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return MusicPlayImpl.buildRequestUrl((MusicPlayImpl) this.state[0], (MusicSourceBean) this.state[1], (MusicSourceBean.MusicSources) this.state[2], (JoinPoint) this.state[3]);
    }
}
