/*
 * Invoker that runs NBSpeedItemView.invokeReportSpeedClick with the view, speed text and join
 * point stored by reportSpeedClick, returning null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SpeedClickStatCall extends JoinPointInvoker {

    public SpeedClickStatCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] arr = this.state;
        // The speed is already text here, such as "1.5".
        NBSpeedItemView.invokeReportSpeedClick(
                (NBSpeedItemView) arr[0], (String) arr[1],
                (JoinPoint) arr[2]);
        return null;
    }
}
