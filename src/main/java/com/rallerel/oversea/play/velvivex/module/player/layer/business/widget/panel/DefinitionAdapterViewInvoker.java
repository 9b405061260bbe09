package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

import app.model2.VideoSourcesItem;

// Closure that runs NBDefinitionView.DefinitionAdapter.handleItemClick with the captured arguments.
public class DefinitionAdapterViewInvoker extends AroundClosure {
    public DefinitionAdapterViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 is the DefinitionAdapter, followed by a View, an Conversions.intValue value, VideoSourcesItem
        // and JoinPoint. Anything handleItemClick throws leaves run uncaught.
        NBDefinitionView.DefinitionAdapter.handleItemClick((NBDefinitionView.DefinitionAdapter) state[0], (View) state[1], Conversions.intValue(state[2]), (VideoSourcesItem) state[3], (JoinPoint) state[4]);
        return null;
    }
}
