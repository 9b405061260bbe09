/*
 * Invoker that runs NBSpeedItemView.applySpeedData with the view, speed data and join point that
 * setData stored in its state array.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import barrage.SpeedPlayData;

public class SetSpeedDataCall extends JoinPointInvoker {

    public SetSpeedDataCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] arr = this.state;
        NBSpeedItemView.applySpeedData(
                (NBSpeedItemView) arr[0], (SpeedPlayData) arr[1],
                (JoinPoint) arr[2]);
        // applySpeedData returns nothing, so null is returned.
        return null;
    }
}
