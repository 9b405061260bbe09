/*
 * Invoker that runs NBDefinitionView.isSameDefinition on its stored view, source item and join
 * point and returns the answer.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import app.model2.VideoSourcesItem;
import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DefinitionSelectCall extends JoinPointInvoker {

    public DefinitionSelectCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] arr = this.state;
        // The primitive boolean is boxed through ArgConverter because run must return an Object.
        return ArgConverter.booleanObject(NBDefinitionView.isSameDefinition((NBDefinitionView) arr[0], (VideoSourcesItem) arr[1], (JoinPoint) arr[2]));
    }
}
