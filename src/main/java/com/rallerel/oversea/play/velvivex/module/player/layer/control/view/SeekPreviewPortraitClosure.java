/*
 * Has the same shape as the landscape closure, but calls NBSeekPreviewWindow.onPortraitBody with
 * the window and the join point from state.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.view;

import org.aspectj.lang.JoinPoint;

import advice.AdviceBase;

public class SeekPreviewPortraitClosure extends AdviceBase {

    public SeekPreviewPortraitClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        NBSeekPreviewWindow.onPortraitBody((NBSeekPreviewWindow) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
