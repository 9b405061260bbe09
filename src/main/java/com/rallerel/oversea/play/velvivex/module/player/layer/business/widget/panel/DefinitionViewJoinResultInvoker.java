package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

import app.model2.VideoSourcesItem;

// Closure that runs NBDefinitionView.parseDefinition with the captured arguments.
public class DefinitionViewJoinResultInvoker extends AroundClosure {
    public DefinitionViewJoinResultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must be a VideoSourcesItem or null. The result of parseDefinition is returned via
        // Conversions.intObject rather than directly.
        return Conversions.intObject(NBDefinitionView.parseDefinition((NBDefinitionView) state[0], (VideoSourcesItem) state[1], (JoinPoint) state[2]));
    }
}
