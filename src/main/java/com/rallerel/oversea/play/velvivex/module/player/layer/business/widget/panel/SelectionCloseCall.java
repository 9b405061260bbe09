/*
 * Invoker that passes its stored NBNewSelectionView$5 instance and join point to that type's
 * static loadMoreFrontBody.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SelectionCloseCall extends JoinPointInvoker {

    public SelectionCloseCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] arr = this.state;
        NBNewSelectionView$5.loadMoreFrontBody(
                (NBNewSelectionView$5)arr[0],
                (JoinPoint) arr[1]);
        // The forwarded method returns nothing, so null is returned.
        return null;
    }
}
