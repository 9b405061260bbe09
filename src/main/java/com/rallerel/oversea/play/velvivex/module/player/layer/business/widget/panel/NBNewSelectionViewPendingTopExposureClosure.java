/*
 * When run by the aspect, hands the stored view and join point to
 * NBNewSelectionView.reportPendingTopExposure and returns null. The runtime arguments are not
 * used.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBNewSelectionViewPendingTopExposureClosure extends JoinPointInvoker {
    public NBNewSelectionViewPendingTopExposureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object execute(Object[] runArgs) throws Throwable {
        Object[] state = this.args;
        NBNewSelectionView.reportPendingTopExposure((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
