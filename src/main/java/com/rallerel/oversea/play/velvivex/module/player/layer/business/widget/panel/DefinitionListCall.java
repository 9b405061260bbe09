/*
 * Invoker that forwards its stored arguments to NBDefinitionView.removeZeroDefinition and hands
 * back whatever that method returns.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class DefinitionListCall extends JoinPointInvoker {

    public DefinitionListCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] arr = this.state;
        // State positions are fixed: view at 0, list at 1, join point at 2.
        return NBDefinitionView.removeZeroDefinition(
                (NBDefinitionView) arr[0], (List) arr[1],
                (JoinPoint) arr[2]);
    }
}
