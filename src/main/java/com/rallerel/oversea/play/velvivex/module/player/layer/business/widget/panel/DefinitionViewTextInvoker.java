package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.widget.TextView;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

import app.model2.VideoSourcesItem;

// Closure that runs NBDefinitionView.setHdrIcon with the captured arguments.
public class DefinitionViewTextInvoker extends AroundClosure {
    public DefinitionViewTextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Six slots in order: view, TextView, VideoSourcesItem, an Conversions.booleanValue value, an Conversions.intValue value,
        // JoinPoint. Here Conversions.booleanValue's slot comes before Conversions.intValue's.
        NBDefinitionView.setHdrIcon((NBDefinitionView) state[0], (TextView) state[1], (VideoSourcesItem) state[2], Conversions.booleanValue(state[3]), Conversions.intValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
