/*
 * Passes the seek-preview window and the join point held in state, in that order, to
 * NBSeekPreviewWindow.onLandscapeBody; run's own arguments are ignored.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.view;

import org.aspectj.lang.JoinPoint;

import advice.AdviceBase;

public class SeekPreviewLandscapeClosure extends AdviceBase {

    public SeekPreviewLandscapeClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        NBSeekPreviewWindow.onLandscapeBody((NBSeekPreviewWindow) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
