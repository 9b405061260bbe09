/*
 * Forwards five state entries to MusicPlayImpl.findTargetSource and returns whatever it returns:
 * the MusicPlayImpl instance, a MusicSourceBean, a String, a PlayerSourceInfo and the join point,
 * in that order.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import video.model.PlayerSourceInfo;
import org.aspectj.lang.JoinPoint;

public class LoadLyricCall extends JoinPointInvoker {
    public LoadLyricCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return MusicPlayImpl.findTargetSource((MusicPlayImpl) this.state[0], (MusicSourceBean) this.state[1], (String) this.state[2], (PlayerSourceInfo) this.state[3], (JoinPoint) this.state[4]);
    }
}
