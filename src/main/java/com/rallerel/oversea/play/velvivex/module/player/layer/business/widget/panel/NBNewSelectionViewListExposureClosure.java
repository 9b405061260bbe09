/*
 * When run by the aspect, calls NBNewSelectionView.reportListExposure with the view, the boxed int
 * at index 2 unboxed to int, and the join point. The state order must match these casts.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBNewSelectionViewListExposureClosure extends JoinPointInvoker {
    public NBNewSelectionViewListExposureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object execute(Object[] runArgs) throws Throwable {
        Object[] state = this.args;
        NBNewSelectionView.reportListExposure((NBNewSelectionView) state[0], ArgConverter.unboxInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
