package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

import app.model2.VideoSourcesItem;

// Closure that runs NBDefinitionView.parseDefinition with the captured arguments.
public class DefinitionViewJoinResultInvoker extends AroundClosure {
    public DefinitionViewJoinResultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 must be a VideoSourcesItem or null. The result of parseDefinition is returned via
        // e_2.k rather than directly.
        return e_2.k(NBDefinitionView.parseDefinition((NBDefinitionView) state[0], (VideoSourcesItem) state[1], (JoinPoint) state[2]));
    }
}
