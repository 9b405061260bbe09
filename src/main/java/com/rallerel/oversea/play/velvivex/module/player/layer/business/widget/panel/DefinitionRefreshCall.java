/*
 * Invoker that forwards a stored NBDefinitionView and join point to
 * NBDefinitionView.initRecyclerView.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DefinitionRefreshCall extends JoinPointInvoker {

    public DefinitionRefreshCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] arr = this.state;
        NBDefinitionView.initRecyclerView((NBDefinitionView)arr[0],
                (JoinPoint) arr[1]);
        // initRecyclerView yields nothing, so the invoker returns null.
        return null;
    }
}
