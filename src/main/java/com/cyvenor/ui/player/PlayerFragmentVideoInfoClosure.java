/*
 * Around-closure that returns PlayerFragment.buildDownloadParams unchanged, called with state cast
 * as PlayerFragment, PlayerInfoEntity.VideoInfo and JoinPoint; run's own argument is ignored.
 */
package com.cyvenor.ui.player;

import com.rallerel.player.bean.PlayerInfoEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFragmentVideoInfoClosure extends AroundClosure {
    public PlayerFragmentVideoInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerFragment.buildDownloadParams((PlayerFragment) state[0], (PlayerInfoEntity.VideoInfo) state[1], (JoinPoint) state[2]);
    }
}
