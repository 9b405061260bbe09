/*
 * Invoker that forwards a stored NBNewSelectionView$1 instance, item position and join point to
 * reportSelection.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SelectionItemClickCall extends JoinPointInvoker {

    public SelectionItemClickCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] arr = this.state;
        // Position 1 holds the index as an object; ArgConverter.intValue turns it back into an
        // int.
        NBNewSelectionView$1.reportSelection(
                (NBNewSelectionView$1) arr[0],
                ArgConverter.intValue(arr[1]),
                (JoinPoint) arr[2]);
        return null;
    }
}
