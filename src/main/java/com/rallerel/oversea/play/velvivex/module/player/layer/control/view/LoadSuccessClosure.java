/*
 * Runs NBSeekPreviewWindow.loadSuccessBody with the window, a string, two ints unboxed from
 * state[2] and state[3], and the join point, so the state array must keep this order.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.view;

import org.aspectj.lang.JoinPoint;

import advice.AdviceBase;
import advice.BoxingUtils;

public class LoadSuccessClosure extends AdviceBase {

    public LoadSuccessClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        NBSeekPreviewWindow.loadSuccessBody((NBSeekPreviewWindow) this.state[0], (String) this.state[1], BoxingUtils.toInt(this.state[2]), BoxingUtils.toInt(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
