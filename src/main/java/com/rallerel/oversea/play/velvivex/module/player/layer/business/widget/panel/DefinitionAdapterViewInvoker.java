package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.view.View;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

import app.model2.VideoSourcesItem;

// Closure that runs NBDefinitionView.DefinitionAdapter.handleItemClick with the captured arguments.
public class DefinitionAdapterViewInvoker extends a_2 {
    public DefinitionAdapterViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Slot 0 is the DefinitionAdapter, followed by a View, an e_2.l value, VideoSourcesItem
        // and JoinPoint. Anything handleItemClick throws leaves f uncaught.
        NBDefinitionView.DefinitionAdapter.handleItemClick((NBDefinitionView.DefinitionAdapter) state[0], (View) state[1], e_2.l(state[2]), (VideoSourcesItem) state[3], (JoinPoint) state[4]);
        return null;
    }
}
